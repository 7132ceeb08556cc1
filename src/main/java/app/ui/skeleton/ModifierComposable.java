/*
 * Draws a placeholder with a stored Modifier: ProfileSkeleton for kind 0, PlaceholderContent for
 * any other kind, such as 1 or -1.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ModifierComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;

    /**
     * The third argument is the kind; the middle int is not stored.
     */
    public ModifierComposable(Modifier modifier, int i, int j) {
        kind = j;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        int kind1 = kind;
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        switch (kind1) {
            case 0 -> {
                // Both branches pass updateChangedFlags(1), so the flags are the same whatever the
                // constructor or invoke received.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
                PlaceholderScreens.ProfileSkeleton(modifier, composer_1, $dirty);
            }
            default -> {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
                PlaceholderScreens.PlaceholderContent(modifier, composer_1, $dirty);
            }
        }
        return Unit.INSTANCE;
    }

}
