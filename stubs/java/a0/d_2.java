// Bridge: a0.d_2 stands for the same Composer (Compose runtime 1.12.0) step as a0.p0_2.h: k remembers the
// composite key hash and applies it to the node.
package a0;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class d_2 {
    private d_2() {
    }

    public static void k(int rememberedHash, Composer composer, int hash, Function2 block) {
        p0_2.h(rememberedHash, composer, hash, block);
    }
}
