package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls CardSkeleton again with the modifier, width and height captured at construction, in that
 * argument order.
 */
public final class ModifierSizedLambda implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int changed;

    public ModifierSizedLambda(Modifier modifier, float f, float f2, int i) {
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the saved flags before they pass through RecomposeScopeImplKt.updateChangedFlags. The Integer argument is
        // unboxed but its value is never read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlaceholderScreens.CardSkeleton(this.modifier, this.width, this.height, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
