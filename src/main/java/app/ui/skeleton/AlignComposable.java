/*
 * Replays one of two placeholder composables with a stored Modifier. Kind 0 draws ItemSkeleton and
 * every other kind draws ShimmerRow, both with flags rebuilt from the stored changed value with
 * bit 0 set.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AlignComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;

    /**
     * The second argument becomes changed and the third becomes kind, so callers pass modifier,
     * flags, then selector.
     */
    public AlignComposable(Modifier modifier, int i, int j) {
        kind = j;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        int kind1 = this.kind;
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (kind1) {
            case 0 -> PlaceholderScreens.ItemSkeleton(modifier, composer_1, newChanged);
            default -> PlaceholderScreens.ShimmerRow(modifier, composer_1, newChanged);
        }
        return Unit.INSTANCE;
    }

}
