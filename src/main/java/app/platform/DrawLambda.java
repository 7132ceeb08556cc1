package app.platform;

import app.platform.i_2;

/**
 * Draw modifier lambda that prepares the shape for half the width and a color filter,
 * then delegates the drawing to {@link DrawWithEffectLambda}.
 */
public final class DrawLambda implements kotlin.jvm.functions.Function1 {

    public final long offset;
    public final kotlin.jvm.functions.Function0 drawer;
    public final boolean reversed;

    public DrawLambda(long offset, kotlin.jvm.functions.Function0 drawer, boolean reversed) {
        this.offset = offset;
        this.drawer = drawer;
        this.reversed = reversed;
    }

    @Override
    public final Object invoke(Object drawScope) {
        a2.f_2 scope = (a2.f_2) drawScope;

        // The high 32 bits of the packed size hold the width's float bits, so a 200-pixel width
        // passes 100 below.
        float width = Float.intBitsToFloat((int) (scope.b.b() >> 32));
        d2.f0_2 center = i_2.d(scope, width / 2.0f);

        // Built once per outer call and shared by every draw of the inner lambda.
        d2.o_2 colorFilter = new d2.o_2(this.offset, 5);

        return scope.d(new DrawWithEffectLambda(
                this.drawer,
                this.reversed,
                center,
                colorFilter
        ));
    }
}
