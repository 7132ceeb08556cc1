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
 * Has the same fields and makes the same call as CellDataLambda. Keep the two in step whenever
 * CellImage's parameters change.
 */
public final class CellDataAltLambda implements Function2 {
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

    public CellDataAltLambda(CellData cellData, boolean z, String str, int i, int i2, ContentScale state, Function1 function1, Modifier modifier, Modifier modifier2, int i3, int i4) {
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
        // A null or non-Integer second argument has already failed at the unboxing above, even
        // though its value is never used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CellImageKtKt.CellImage(this.cellData, this.selected, this.title, this.width, this.height, this.state, this.onState, this.modifier, this.imageModifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
