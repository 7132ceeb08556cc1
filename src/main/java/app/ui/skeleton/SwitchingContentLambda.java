/*
 * Replays one of two placeholder composables with a stored Modifier and the Composer it is invoked
 * with. Both branches set bit 0 of the stored changed bits and convert them with
 * updateChangedFlags in the same way; only the callee differs.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchingContentLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int changed;

    /**
     * The second argument holds the changed bits and the third selects the variant.
     */
    public SwitchingContentLambda(Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags;
        // The variant picks which placeholder composable is restarted
        switch (variant) {
            case 0:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlaceholderScreens.SkeletonAvatarRow(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any value other than 0, such as 1 or -3, lands here and draws PlaceholderImageCard.
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlaceholderScreens.PlaceholderImageCard(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
