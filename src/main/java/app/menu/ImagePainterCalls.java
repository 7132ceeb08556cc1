// UiHelper's image painters called with the composer in hand, for the left menu's lowered composables.
package app.menu;

import androidx.compose.runtime.Composer;
import coil.compose.AsyncImagePainter;
import com.brivotor.core.util.UiHelper;

public final class ImagePainterCalls {
    private ImagePainterCalls() {
    }

    public static AsyncImagePainter rememberImagePainter(String url, Composer composer) {
        return UiHelper.INSTANCE.rememberImage(url, composer, 0);
    }

    public static AsyncImagePainter rememberImageWithTransform(String url, Composer composer) {
        return UiHelper.INSTANCE.rememberImageWithTransform(url, composer, 0);
    }
}
