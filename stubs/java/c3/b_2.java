// Bridge: c3.b_2 stands for androidx.compose.ui.res.PainterResources_androidKt (Compose ui 1.7.6); a is
// painterResource(id).
package c3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class b_2 {
    private b_2() {
    }

    public static Painter a(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
