/*
 * Stores the arguments of an x1_2.a call and reruns it when invoked with a Composer, passing
 * visible, color and content unchanged.
 */
package app.platform;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.platform.s1_2;
import app.platform.x1_2;

import kotlin.Unit;

/**
 * Composable lambda delegating to {@code x1_2.a()}.
 */
public final class LayoutWrapper implements kotlin.jvm.functions.Function2 {

    public final boolean visible;
    public final s3.g_2 color;
    public final s1_2 content;
    public final int flags;

    public LayoutWrapper(boolean visible, s3.g_2 color, s1_2 content, int flags) {
        this.visible = visible;
        this.color = color;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();

        // Bit 0 is set on the stored flags before updateChangedFlags, so stored flags 6 become 7
        // before conversion; the Integer argument plays no part.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        x1_2.a(this.visible, this.color, this.content, composerImpl, changedFlags);

        return Unit.INSTANCE;
    }
}
