// Bridge: composeinternal.LambdaKeyHashUpdater stands for the composite-key-hash step of a lowered layout (Compose runtime
// 1.7.6): remembers the hash and hands it to the node being emitted.
package composeinternal;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class LambdaKeyHashUpdater {
    private LambdaKeyHashUpdater() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void update(int key, Composer composer, int hash, Function2 setter) {
        composer.updateRememberedValue(key);
        composer.apply(hash, setter);
    }
}
