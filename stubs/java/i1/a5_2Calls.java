// Bridge: i1.a5_2Calls.a is the call of ExposedDropdownMenuBoxScope.ExposedDropdownMenu (material3 1.3.1) on an
// i1.a5_2 scope: expanded, onDismissRequest, modifier, then the scroll state, matchTextFieldWidth, shape, colour
// and elevations (their defaults are taken), the items and the composer.
package i1;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class a5_2Calls {
    private a5_2Calls() {
    }

    @SuppressWarnings("unchecked")
    public static void a(ExposedDropdownMenuBoxScope scope, boolean expanded, Function0<Unit> onDismissRequest,
            Modifier modifier, Object scrollState, boolean matchTextFieldWidth, Object shape, long containerColor,
            float tonalElevation, float shadowElevation, Object content, Composer composer, int changed, int defaults) {
        a5_2Menu.menu(scope, expanded, onDismissRequest, modifier,
                (Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit>) content, composer, 0);
    }
}
