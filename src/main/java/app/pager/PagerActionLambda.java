/*
 * Packs three no-argument actions into one Function0, chosen by variant; target and argument hold
 * each action's inputs. Variant 0 starts a scroll to the next page when the pager can scroll.
 * Variant 1 passes a Long read from a provider to a callback. Any other value clears a search
 * query and collapses its panel.
 */
package app.pager;

import androidx.compose.runtime.State;

import app.search.SearchViewModel;

import panel.SearchPanelState;

import values.LongValueProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeHolder;

public final class PagerActionLambda implements Function0 {
    public final int variant;
    public final Object target;
    public final Object argument;

    public PagerActionLambda(int variant, Object target, Object argument) {
        
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    PagerState state = (PagerState) this.target;

                    boolean result;
                    if (state.canScroll()) {
                        ScrollToNextPageAction action = new ScrollToNextPageAction(state, null);
                        // Fire-and-forget launch inside the coroutine scope held in argument. The
                        // true set next only means a scroll was started, not that it finished.
                        BuildersKt.launch((CoroutineScopeHolder) this.argument, null, null, action, 3);
                        result = true;
                    } else {
                        result = false;
                    }

                    // Boxed to Boolean, so this branch returns true or false rather than Unit.
                    return result;
                }
            case 1:
                {
                    Long value = ((LongValueProvider) this.argument).getValue();
                    ((Function1) this.target).invoke(value);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 or 1 lands here, so target must be a SearchViewModel and
            // argument a SearchPanelState, or the casts fail. The query is cleared before the
            // panel collapses.
            default:
                ((androidx.compose.runtime.MutableState) ((SearchViewModel) this.target).queryState).setValue("");
                ((SearchPanelState) this.argument).setExpanded(false);
                return Unit.INSTANCE;
        }
    }
}
