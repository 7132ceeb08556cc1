/*
 * Replays AvatarSkeleton with flags rebuilt from the stored changed value with bit 0 set. It takes
 * no Modifier, and the flags come before the Composer in the call.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IndexComposable implements Function2 {
    public final int changed;

    public IndexComposable(int $changed) {
        this.changed = $changed;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        PlaceholderScreens.AvatarSkeleton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer_1);
        return Unit.INSTANCE;
    }



}
