// Bridge: imaging.ImageRenderer stands for androidx.compose.ui.res.PainterResources_androidKt (Compose ui
// 1.7.6): load(id, changed, composer) is painterResource(id).
package imaging;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class ImageRenderer {
    private ImageRenderer() {
    }

    public static Painter load(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
