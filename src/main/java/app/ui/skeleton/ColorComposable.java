package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Draws a skeleton card with a stored Modifier: SkeletonCard for kind 0, SkeletonCompactCard for
 * any other kind.
 */
public final class ColorComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;

    /**
     * Only the modifier and the third argument, used as kind, are kept; the middle int is not
     * stored.
     */
    public ColorComposable(Modifier modifier, int i, int j) {
        kind = j;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        int kind1 = this.kind;
        Composer composer_1 = (Composer) composer;
        int $dirty;
        ((Integer) $changed).intValue();
        switch (kind1) {
            case 0 -> {
                // Both branches pass updateChangedFlags(1), so the flags never depend on what the
                // constructor or invoke received.
                $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
                PlaceholderScreens.SkeletonCard(modifier, composer_1, $dirty);
            }
            default -> {
                $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
                PlaceholderScreens.SkeletonCompactCard(modifier, composer_1, $dirty);
            }
        }
        return Unit.INSTANCE;
    }


}
