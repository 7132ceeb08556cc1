/*
 * Captures the eleven values of a CellImage call and replays that call each time it is invoked
 * with a Composer, returning Unit. Nothing is recomputed: the image url, placeholder ids, content
 * scale, callback and both modifiers go through exactly as stored. The only value transformed on
 * the way is the set of changed bits.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.ContentScale;

public final class CellDataLambda implements Function2 {
    public final CellData cellData;
    public final boolean showVideoDuration;
    public final String imageUrl;
    public final int placeholderResId;
    public final int placeholderResIdDark;
    public final ContentScale contentScale;
    public final Function1 onSuccess;
    public final Modifier modifier;
    public final Modifier placeholderModifier;
    public final int changed;
    public final int defaults;

    /**
     * Parameters are stored in the same order CellImage expects them, so the replay in invoke is a
     * straight copy of the constructor arguments.
     */
    public CellDataLambda(CellData cellData, boolean showVideoDuration, String imageUrl, int placeholderResId, int placeholderResIdDark, ContentScale contentScale, Function1 onSuccess, Modifier modifier, Modifier placeholderModifier, int changed, int defaults) {
        this.cellData = cellData;
        this.showVideoDuration = showVideoDuration;
        this.imageUrl = imageUrl;
        this.placeholderResId = placeholderResId;
        this.placeholderResIdDark = placeholderResIdDark;
        this.contentScale = contentScale;
        this.onSuccess = onSuccess;
        this.modifier = modifier;
        this.placeholderModifier = placeholderModifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is unboxed and discarded, so only the Composer and the saved flags
        // shape the call. A null there would throw on unboxing.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Changed gets bit 0 before going through RecomposeScopeImplKt.updateChangedFlags. Defaults is passed untouched after the
        // composer and the flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CellImageKtKt.CellImage(this.cellData, this.showVideoDuration, this.imageUrl, this.placeholderResId, this.placeholderResIdDark, this.contentScale, this.onSuccess, this.modifier, this.placeholderModifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
