/*
 * Replays a PlaceholderLines call with a stored Modifier, width, height and line count. On each
 * invoke the stored changed value gets bit 0 set and passes through updateChangedFlags, while
 * changedMask is forwarded as stored. The Integer given to invoke is unboxed and discarded.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BoxComposable implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int lines;
    public final int changed;
    public final int changedMask;

    public BoxComposable(Modifier modifier, float width, float height, int lines, int $changed, int $changedMask) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.lines = lines;
        this.changed = $changed;
        this.changedMask = $changedMask;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        // For example, a stored changed of 0 arrives as updateChangedFlags(1), so bit 0 is set on
        // every call.
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlaceholderScreens.PlaceholderLines(this.modifier, this.width, this.height, this.lines, composer_1, newChanged, this.changedMask);
        return Unit.INSTANCE;
    }



}
