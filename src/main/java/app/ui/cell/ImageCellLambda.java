/*
 * Stores a Config.Image, its width, its height and a visibility MutableState, and on invoke
 * renders them through CellContent.renderImageSize with the given Composer.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Config;
import kotlin.Unit;

public final class ImageCellLambda implements kotlin.jvm.functions.Function2 {
    public final Config.Image $image;
    public final float $imageHeight;
    public final float $imageWidth;
    public final MutableState $visibleState;

    /**
     * The changed argument is accepted but not stored, so it has no effect on rendering.
     */
    public ImageCellLambda(Config.Image image, float imageWidth, float imageHeight, MutableState visibleState, int changed) {
        this.$image = image;
        this.$imageWidth = imageWidth;
        this.$imageHeight = imageHeight;
        this.$visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags always come from the fixed mask 24583 rather than from a stored one, so every
        // instance passes the same adjusted value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(24583);
        CellContent.renderImageSize(this.$image, this.$imageWidth, this.$imageHeight, this.$visibleState, composer, flags);
        return Unit.INSTANCE;
    }
}
