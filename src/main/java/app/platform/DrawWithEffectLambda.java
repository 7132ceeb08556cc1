/*
 * Draws the stored shape with the stored filter through f2.d_2.a0 each time it is invoked inside a
 * draw scope. The reversed path performs the same draw, but with a scale of -1 on x applied
 * between a setup step and a restore step that runs in finally.
 */
package app.platform;

import f2.a_2$b;

import kotlin.Unit;

/**
 * Draw lambda that draws the prepared shape while enabled, mirrored horizontally when reversed.
 */
public final class DrawWithEffectLambda implements kotlin.jvm.functions.Function1 {

    public final kotlin.jvm.functions.Function0 drawer;
    public final boolean reversed;
    public final d2.f0_2 center;
    public final d2.o_2 colorFilter;

    public DrawWithEffectLambda(kotlin.jvm.functions.Function0 drawer, boolean reversed, d2.f0_2 center, d2.o_2 colorFilter) {
        this.drawer = drawer;
        this.reversed = reversed;
        this.center = center;
        this.colorFilter = colorFilter;
    }

    @Override
    public final Object invoke(Object drawScope) {
        f2.b_2 scope = (f2.b_2) drawScope;

        scope.D0();

        // The drawer is asked again on every invoke, so a false answer skips only the current
        // draw.
        if (!(Boolean) this.drawer.invoke()) {
            return Unit.INSTANCE;
        }

        d2.f0_2 shape = this.center;
        d2.o_2 filter = this.colorFilter;

        if (this.reversed) {
            long pivot = scope.v0();

            a_2$b drawContext = scope.s0();

            long defaultClipBounds = drawContext.d();

            // The value from drawContext.d() is captured and r() is called before the flip. The
            // finally block hands that captured value to c0_2.i even when drawing throws.
            drawContext.a().r();

            try {
                // Mirror horizontally around the pivot before drawing.
                drawContext.a.q(-1.0f, 1.0f, pivot);

                // With a pivot at x = 50, a point drawn at x = 10 lands at x = 90.
                f2.d_2.a0(scope, shape, filter);
            } finally {
                androidx.fragment.app.c0_2.i(drawContext, defaultClipBounds);
            }
        } else {
            f2.d_2.a0(scope, shape, filter);
        }

        return Unit.INSTANCE;
    }
}
