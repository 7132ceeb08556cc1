package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.ContentScale;

/**
 * Calls LoadImage again with the source, state, callback, two modifiers and the integer width and
 * height captured at construction.
 */
public final class TitledGridLambda implements Function2 {
    public final Function1 onState;
    public final String source;
    public final ContentScale state;
    public final Modifier modifier;
    public final Modifier imageModifier;
    public final int width;
    public final int height;
    public final int changed;
    public final int defaults;

    public TitledGridLambda(String str, ContentScale state, Function1 function1, Modifier modifier, Modifier modifier2, int i, int i2, int i3, int i4) {
        this.source = str;
        this.state = state;
        this.onState = function1;
        this.modifier = modifier;
        this.imageModifier = modifier2;
        this.width = i;
        this.height = i2;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on changed only, and defaults is forwarded unchanged as the last argument.
        // A null second invoke argument throws during the unboxing above.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CellImageKtKt.LoadImage(this.source, this.state, this.onState, this.modifier, this.imageModifier, this.width, this.height, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
