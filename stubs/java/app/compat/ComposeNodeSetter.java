// Bridge: app.compat.ComposeNodeSetter stands for androidx.compose.runtime.Updater (Compose runtime 1.12.0):
// set(composer, value, setter) is Updater.set, which hands a new or changed value to the node being emitted;
// compareValues is kotlin.comparisons.compareValues (Kotlin stdlib), where null comes first.
package app.compat;

import androidx.compose.runtime.Composer;
import java.util.Objects;
import kotlin.jvm.functions.Function2;

public final class ComposeNodeSetter {
    private ComposeNodeSetter() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void set(Composer composer, Object value, Function2 setter) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
