/*
 * Replays a ThemedSurface call with a stored Modifier, a color held as a raw long and a content
 * function. All three are forwarded in constructor order, together with recomputed flags and the
 * stored changedMask.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ContainerComposable implements Function2 {
    public final Modifier modifier;
    public final long color;
    /**
     * The nested Function2 is handed to ThemedSurface as is; this class never calls it itself.
     */
    public final Function2 content;
    public final int changed;
    public final int changedMask;

    public ContainerComposable(Modifier modifier, long color, Function2 composableFunction, int $changed, int $changedMask) {
        this.modifier = modifier;
        this.color = color;
        this.content = composableFunction;
        this.changed = $changed;
        this.changedMask = $changedMask;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        // For example, a stored changed of 4 goes in as updateChangedFlags(5).
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SurfaceComposables.ThemedSurface(this.modifier, this.color, this.content, composer_1, newChanged, this.changedMask);
        return Unit.INSTANCE;
    }
}
