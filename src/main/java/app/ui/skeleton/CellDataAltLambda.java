/*
 * Holds every argument of one CellImage call and, when invoked with a Composer, calls CellImage
 * again with those same values. The Integer passed next to the Composer is unboxed but not used.
 * The saved changed bits are adjusted by RecomposeScopeImplKt.updateChangedFlags and defaults is
 * forwarded unchanged, so one instance replays one call.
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

public final class CellDataAltLambda implements Function2 {
    public final CellData cellData;
    public final boolean showVideoDuration;
    public final String imageUrl;
    public final int placeholderResId;
    public final int placeholderResIdDark;
    public final ContentScale contentScale;
    public final Function1 onSuccess;
    public final Modifier modifier;
    public final Modifier placeholderModifier;
    /**
     * Changed bits recorded for the call being replayed. Invoke sets bit 0 before converting them,
     * so 4 becomes 5 and an odd value such as 3 stays 3.
     */
    public final int changed;
    public final int defaults;

    public CellDataAltLambda(CellData cellData, boolean showVideoDuration, String imageUrl, int placeholderResId, int placeholderResIdDark, ContentScale contentScale, Function1 onSuccess, Modifier modifier, Modifier placeholderModifier, int changed, int defaults) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The argument order here must match CellImage's parameter list, with the Composer, the
        // converted flags and then defaults last.
        CellImageKtKt.CellImage(this.cellData, this.showVideoDuration, this.imageUrl, this.placeholderResId, this.placeholderResIdDark, this.contentScale, this.onSuccess, this.modifier, this.placeholderModifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
