/*
 * Reports the pager's current page index through a Function0, with variant choosing the rule.
 */
package app.pager;

import androidx.compose.runtime.r3_2;

import kotlin.jvm.functions.Function0;

public final class PagerIndexLambda implements Function0 {
    public final int variant;
    public final PagerState pagerState;

    public PagerIndexLambda(PagerState pagerState, int variant) {
        this.variant = variant;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // While the controller is animating, this returns the stored index state as it is,
                // without calling computeCurrentPage.
                return pagerState.controller.isAnimating() ? ((r3_2) pagerState.indexState).getIntValue() : pagerState.computeCurrentPage();
            case 1:
                return pagerState.computeCurrentPage();
            // Variant 1 and any other value behave the same.
            default:
                return pagerState.computeCurrentPage();
        }
    }
}
