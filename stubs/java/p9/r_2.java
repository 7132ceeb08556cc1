// Bridge: p9.r_2 stands for coil.compose.SingletonAsyncImagePainterKt (coil-compose 2.7.0); a is
// rememberAsyncImagePainter(model) with its defaults. p9.r_2Painter does the call.
package p9;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

public final class r_2 {
    private r_2() {
    }

    public static Painter a(Object model, Composer composer, int changed) {
        return r_2Painter.asyncImagePainter(model, composer, 0);
    }
}
