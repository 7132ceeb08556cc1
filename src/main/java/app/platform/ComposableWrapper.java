/*
 * Captures the arguments of one i_2.b call so that the call can be rerun later as a two-argument
 * function taking a Composer and an Integer. Each invoke passes the seven stored values on
 * unchanged, together with the Composer given at call time and changed flags derived from the
 * stored flags.
 */
package app.platform;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.platform.i_2;

import kotlin.Unit;

/**
 * Composable lambda delegating to {@code i_2.b}.
 */
public final class ComposableWrapper implements kotlin.jvm.functions.Function2 {

    public final c1.p_2 helper;
    public final boolean enabled;
    public final s3.g_2 color;
    public final boolean active;
    public final long offset;
    public final float weight;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public ComposableWrapper(
            c1.p_2 helper,
            boolean enabled,
            s3.g_2 color,
            boolean active,
            long offset,
            float weight,
            androidx.compose.ui.Modifier modifier,
            int flags
    ) {
        this.helper = helper;
        this.enabled = enabled;
        this.color = color;
        this.active = active;
        this.offset = offset;
        this.weight = weight;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();

        // The Integer argument is unboxed but does not affect the result. The flags passed on come
        // only from the stored flags with bit 0 set, run through updateChangedFlags; for example,
        // stored flags 4 become 5 before conversion.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        i_2.b(
                this.helper,
                this.enabled,
                this.color,
                this.active,
                this.offset,
                this.weight,
                this.modifier,
                composer2,
                updatedChanged
        );

        return Unit.INSTANCE;
    }
}
