/*
 * Draws one of three composables with a stored Modifier. Kind 0 calls
 * ConfigComposables.ViewModelScreen, kind 1 calls ShimmerList, and any other kind calls
 * ShimmerPreview.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PaddingComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;

    /**
     * Only the modifier and the third argument, used as kind, are kept; the middle int is dropped.
     */
    public PaddingComposable(Modifier modifier, int i, int j) {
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
                // Only this branch starts from 7 instead of 1, setting bits 1 and 2 as well as bit
                // 0. ViewModelScreen therefore receives different flags from the other two
                // callees.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(7);
                ConfigComposables.ViewModelScreen(modifier, composer_1, $dirty);
            }
            case 1 -> {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
                PlaceholderScreens.ShimmerList(modifier, composer_1, $dirty);
            }
            default -> {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
                PlaceholderScreens.ShimmerPreview(modifier, composer_1, $dirty);
            }
        }
        return Unit.INSTANCE;
    }


}
