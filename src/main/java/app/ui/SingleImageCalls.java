// The single-image widget's composables called with the composer in hand, for the lowered SingleImageSection.
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import app.ui.skeleton.CellImageKtKt;
import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.model.Config;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleImageCalls {
    private SingleImageCalls() {
    }

    /** ConfigBox: the widget's themed, padded box around the content. */
    public static void templateContainer(Config config, Function2 content, Composer composer, int changed) {
        ConfigBoxKt.ConfigBox(config, content, composer, changed);
    }

    /** CellImage, with its defaults mask. */
    public static void networkImage(CellData data, boolean showVideoDuration, String imageUrl, int placeholderResId,
            int placeholderResIdDark, ContentScale contentScale, Function1 onSuccess, Modifier modifier,
            Modifier placeholderModifier, Composer composer, int changed, int defaults) {
        CellImageKtKt.CellImage(data, showVideoDuration, imageUrl, placeholderResId, placeholderResIdDark, contentScale,
                onSuccess, modifier, placeholderModifier, composer, changed, defaults);
    }

    /** renderImageSize: the image's loaded and configured size over it. */
    public static void imageOverlay(Config.Image image, Object width, Object height, MutableState imageSize,
            Composer composer, int changed) {
        ImageSizeCalls.imageSize(image, width, height, imageSize, composer, 0);
    }
}
