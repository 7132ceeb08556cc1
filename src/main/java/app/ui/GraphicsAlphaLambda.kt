/*
 * On each call, sets a value on the graphics scope that is derived from the pager state and this
 * page's offset.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState

public class GraphicsAlphaLambda(
    public val state: n0.b_2,
    public val offset: Int,
) : Function1<Any?, Any?> {

    public override fun invoke(arg: Any?): Any? {
        val graphicsScope = arg as d2.d0_2
        val pagerState: PagerState = state
        // The held offset is subtracted from pagerState.k(). For example, k() of 3 and an offset
        // of 1 give 2.0.
        val pageOffset = (pagerState.k() - offset).toFloat()
        val alpha = 1.0f - su.h_2.N(Math.abs(pagerState.l() + pageOffset), 0.0f, 1.0f)
        graphicsScope.t(a2.r_2.A(0.75f, 1.0f, alpha))
        return Unit
    }
}
