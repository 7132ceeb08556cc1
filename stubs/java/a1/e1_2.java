// Bridge: a1.e1_2 stands for androidx.compose.runtime.Updater (Compose runtime 1.12.0); E is Updater.set:
// the block runs on the node when the value is new.
package a1;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class e1_2 {
    private e1_2() {
    }

    public static void E(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
