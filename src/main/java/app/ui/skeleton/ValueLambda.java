/*
 * Replays SkeletonBlock with the Composer it is invoked with. The stored changed bits get bit 0
 * set and are converted by updateChangedFlags.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueLambda implements Function2 {
    public final int changed;

    public ValueLambda(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // SkeletonBlock takes the flags first and the Composer second.
        PlaceholderScreens.SkeletonBlock(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
        return Unit.INSTANCE;
    }
}
