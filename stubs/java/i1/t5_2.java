// Bridge: i1.t5_2 stands for androidx.compose.material3.IconKt (material3 1.3.1); a is
// Icon(painter, contentDescription, modifier, tint) with its defaults mask. i1.t5_2Icon does the call.
package i1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

public final class t5_2 {
    private t5_2() {
    }

    public static void a(Painter painter, String contentDescription, Modifier modifier, Object tint,
            Composer composer, int changed, int defaults) {
        t5_2Icon.icon(painter, contentDescription, modifier, tint, defaults, composer, 0);
    }
}
