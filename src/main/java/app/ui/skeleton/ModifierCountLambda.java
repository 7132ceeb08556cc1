/*
 * Replays PlaceholderAvatarRow with a stored Modifier whenever invoked with a Composer. The stored
 * changed bits get bit 0 set (for example, 2 becomes 3) before updateChangedFlags converts them.
 * Defaults follows them untouched as the last argument.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierCountLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ModifierCountLambda(Modifier modifier, int i, int i2) {
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlaceholderScreens.PlaceholderAvatarRow(this.modifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
