// Bridge: app.compat.e1_2 stands for androidx.compose.runtime.Updater (Compose runtime 1.12.0), as a1.e1_2
// does; E is Updater.set.
package app.compat;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class e1_2 {
    private e1_2() {
    }

    public static void E(Composer composer, Object value, Function2 block) {
        a1.e1_2.E(composer, value, block);
    }
}
