// Bridge: a0.p0_2 stands for a Composer (Compose runtime 1.12.0) step of the layout emit sequence: h
// remembers the composite key hash and applies it to the node (Updater.set's body).
package a0;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class p0_2 {
    private p0_2() {
    }

    public static void h(int rememberedHash, Composer composer, int hash, Function2 block) {
        composer.updateRememberedValue(rememberedHash);
        composer.apply(hash, block);
    }
}
