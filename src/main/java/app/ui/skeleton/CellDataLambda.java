package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.ContentScale;

/**
 * Calls CellImage again with eleven captured values. CellDataAltLambda makes the identical call,
 * so a change to CellImage's parameters must be applied in both classes.
 */
public final class CellDataLambda implements Function2 {
    public final CellData cellData;
    public final boolean selected;
    public final String title;
    public final int width;
    public final int height;
    public final ContentScale state;
    public final Function1 onState;
    public final Modifier modifier;
    public final Modifier imageModifier;
    public final int changed;
    public final int defaults;

    public CellDataLambda(CellData cellData, boolean z, String str, int i, int i2, ContentScale state, Function1 function1, Modifier modifier, Modifier modifier2, int i3, int i4) {
        this.cellData = cellData;
        this.selected = z;
        this.title = str;
        this.width = i;
        this.height = i2;
        this.state = state;
        this.onState = function1;
        this.modifier = modifier;
        this.imageModifier = modifier2;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Changed gets bit 0 before going through RecomposeScopeImplKt.updateChangedFlags. Defaults is passed untouched after the
        // composer and the flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CellImageKtKt.CellImage(this.cellData, this.selected, this.title, this.width, this.height, this.state, this.onState, this.modifier, this.imageModifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
