/*
 * Chooses the page a pager should settle on. In variant 0 that page is handed to snapToPage; any
 * other variant just reports computeCurrentPage.
 */
package app.pager;

import androidx.compose.runtime.r3_2;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class PagerPageLambda implements Function0 {
    public final int variant;
    public final PagerState pagerState;

    public PagerPageLambda(PagerState pagerState, int variant) {
        this.variant = variant;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    PagerState state = this.pagerState;
                    int page;
                    if (!state.controller.isAnimating()) {
                        page = state.computeCurrentPage();
                    } else {
                        // A value of -1 in targetPageState means no target is set; any other value
                        // is used directly.
                        r3_2 targetPage = (r3_2) state.targetPageState;
                        // Without a pending target, step one page in the scroll direction once past the snap threshold
                        page = targetPage.getIntValue() != -1 ? targetPage.getIntValue()
                                : Math.abs(state.currentPageOffsetFraction()) >= Math.abs(Math.min(state.density.toPx(PagerDefaults.SnapThreshold), state.pageSizePx() / 2.0F) / state.pageSizePx())
                                ? ((Boolean) ((androidx.compose.runtime.State) state.scrollingForwardState).getValue()).booleanValue() ? state.currentPageIndex + 1 : state.currentPageIndex : state.computeCurrentPage();
                    }
                    // Example: if the snap threshold converts to 300 px on a 1000 px page, the
                    // limit is min(300, 500) / 1000 = 0.3. With no target, an offset fraction of
                    // 0.4 while scrolling forward from index 2 gives 3; at 0.2 it falls back to
                    // computeCurrentPage. This variant returns the snapToPage result, not the page
                    // number.
                    return state.snapToPage(page);
                }
            default:
                return this.pagerState.computeCurrentPage();
        }
    }
}
