/*
 * Draws a placeholder with a stored Modifier: ShimmerCard for kind 0 and TextRowPlaceholder for
 * any other kind. Both branches start from the stored changed value with bit 0 set, rather than
 * from a fixed 1.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SpacerComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;

    /**
     * Arguments arrive as modifier, flags, then selector.
     */
    public SpacerComposable(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Computed once before the switch. A stored changed of 4 is sent as updateChangedFlags(5).
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0 -> PlaceholderScreens.ShimmerCard(modifier, composer, newChanged);
            default -> PlaceholderScreens.TextRowPlaceholder(modifier, composer, newChanged);
        }
        return Unit.INSTANCE;
    }


}
