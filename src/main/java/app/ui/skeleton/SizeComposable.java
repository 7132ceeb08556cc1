/*
 * Replays a cardSkeleton call with a stored Modifier, width and height. Each time, the stored
 * changed value gets bit 0 set and passes through updateChangedFlags, and changedMask is forwarded
 * as stored.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SizeComposable implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int changed;
    public final int changedMask;

    public SizeComposable(Modifier modifier, float width, float height, int $changed, int $changedMask) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.changed = $changed;
        this.changedMask = $changedMask;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        // For example, a stored changed of 2 becomes 3. The Integer given to invoke plays no part.
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlaceholderScreens.cardSkeleton(this.modifier, this.width, this.height, composer_1, newChanged, this.changedMask);
        return Unit.INSTANCE;
    }
}
