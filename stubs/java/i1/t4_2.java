// Bridge: i1.t4_2 stands for androidx.compose.material3.DividerKt (material3 1.3.1); a is
// HorizontalDivider(modifier, thickness, color) with its defaults mask. i1.t4_2Divider does the call.
package i1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class t4_2 {
    private t4_2() {
    }

    public static void a(Modifier modifier, Object thickness, Object color, Composer composer, int changed,
            int defaults) {
        t4_2Divider.horizontalDivider(modifier, thickness, color, defaults, composer, 0);
    }
}
