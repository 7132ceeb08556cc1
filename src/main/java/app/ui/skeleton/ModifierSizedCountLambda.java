/*
 * Replays a shimmerBox call with a stored Modifier, width and height, passing the Composer it is
 * invoked with. Changed bits get bit 0 set and are converted by updateChangedFlags, while defaults
 * is forwarded as is.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierSizedCountLambda implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int changed;
    public final int defaults;

    /**
     * The two floats are width then height, in the order shimmerBox receives them after the
     * Modifier.
     */
    public ModifierSizedCountLambda(Modifier modifier, float f, float f2, int i, int i2) {
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlaceholderScreens.shimmerBox(this.modifier, this.width, this.height, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
