/*
 * Reads one of two values from a pager state on demand, picked by kind.
 */
package app.velronix;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PairCountLambda implements Function0 {
    public final int kind;
    public final PagerState pageState;

    public PairCountLambda(PagerState pageState, int kind) {
        this.kind = kind;
        this.pageState = pageState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the current page index and any other kind gives the page count; each call
        // reads the state again instead of caching.
        switch (this.kind) {
            case 0:
                return this.pageState.getCurrentPage();
            default:
                return this.pageState.getPageCount();
        }
    }
}
