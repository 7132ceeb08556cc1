/*
 * Returns the fallback value while the model loops infinitely, otherwise its page count, read
 * fresh on each call; for example, looping with fallback 1000 gives 1000.
 */
package app.ui.compose2;

import kotlin.jvm.functions.Function0;

public final class StateValueSupplier implements Function0 {
    public final PagerModel state;
    public final int fallbackValue;

    public StateValueSupplier(PagerModel state, int fallbackValue){
        this.state = state;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(state.getInfiniteLoop() ? fallbackValue : state.getPageCount());
    }
}
