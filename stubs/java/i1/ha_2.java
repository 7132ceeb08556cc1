// Bridge: i1.ha_2 stands for androidx.compose.material3.SnackbarHostKt (material3 1.3.1); b is
// SnackbarHost(hostState, modifier, snackbar), where a null modifier or snackbar takes its default.
package i1;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class ha_2 {
    private ha_2() {
    }

    public static void b(SnackbarHostState hostState, Modifier modifier, Function3 snackbar, Composer composer, int changed) {
        int defaults = (modifier == null ? 2 : 0) | (snackbar == null ? 4 : 0);
        SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, changed, defaults);
    }
}
