/*
 * Supplies an Integer page index read from a PagerState, chosen by kind. Kinds 0 and 1 return null
 * when the pager is null. Every other kind dereferences it and throws NullPointerException on
 * null.
 */
package app.ui;

public final class ValueGetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.foundation.pager.PagerState pagerState;

    public ValueGetter(androidx.compose.foundation.pager.PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        Integer numValueOf;
        int kind = this.kind;
        androidx.compose.foundation.pager.PagerState pagerState = this.pagerState;
        switch (kind) {
            // Kinds 0 and 1 differ only in form. Both return the current page, or null when there
            // is no pager.
            case 0:
                if (pagerState != null) {
                    numValueOf = Integer.valueOf(pagerState.getCurrentPage());
                } else {
                    numValueOf = null;
                }
                return numValueOf;
            case 1:
                if (pagerState != null) {
                    return Integer.valueOf(pagerState.getCurrentPage());
                }
                return null;
            // From here on pagerState must be non-null.
            case 2:
                return Integer.valueOf(pagerState.getCurrentPage());
            case 3:
                return Integer.valueOf(pagerState.getCurrentPage());
            case 4:
                // Kind 4 is the only one that reads the settled page instead of the current page.
                return Integer.valueOf(pagerState.getSettledPage());
            // Any kind above 4 or below 0 returns the current page, like kinds 2 and 3.
            default:
                return Integer.valueOf(pagerState.getCurrentPage());
        }
    }
}
