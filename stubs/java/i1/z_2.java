// Bridge: i1.z_2 stands for androidx.compose.material3.BadgeKt (material3 1.3.1); a is
// Badge(modifier, containerColor, contentColor, content) with its defaults mask. i1.z_2Badge does the call.
package i1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class z_2 {
    private z_2() {
    }

    public static void a(Modifier modifier, Object containerColor, Object contentColor, Object content,
            Composer composer, int changed, int defaults) {
        z_2Badge.badge(modifier, containerColor, contentColor, content, defaults, composer, 0);
    }
}
