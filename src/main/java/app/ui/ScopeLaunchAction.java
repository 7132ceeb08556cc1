/*
 * Click action with two kinds, each set by its own constructor. Kind 0 toggles a live score list
 * between a short and a full item count. It launches a scroll to a tournament when it shrinks the
 * list, and writes into a boolean state whether the full count is shown. Kind 1 launches the menu
 * item scroll effect in the given scope. The two constructors take their arguments in different
 * orders.
 */
package app.ui;

import app.home.viewmodel.LiveScoreViewModel;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScopeLaunchAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object state;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Object stateHolder;
    public final int index;

    public ScopeLaunchAction(int index, androidx.compose.runtime.MutableState stateHolder, LiveScoreViewModel state, kotlinx.coroutines.CoroutineScope scope) {
        kind = 0;
        this.state = state;
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.index = index;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0:
                LiveScoreViewModel state = (LiveScoreViewModel) this.state;
                androidx.compose.runtime.MutableIntState pageSizeState = state.getPageSizeState();
                // The scroll is launched only when the list is not at the short size, that is when
                // it is about to shrink, and it is started before the size changes.
                if (((androidx.compose.runtime.MutableIntState) pageSizeState).getIntValue() != state.getMaxRetries()) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, templates.ScrollToTournamentKt.scrollToTournament(this.index));
                }
                androidx.compose.runtime.MutableIntState current = (androidx.compose.runtime.MutableIntState) pageSizeState;
                // With a short size of 5 and a full count of 20: at 5 the size becomes 20 and no
                // scroll runs; at 20 the scroll is launched and the size becomes 5.
                boolean isLastPage = current.getIntValue() == state.getMaxRetries();
                androidx.compose.runtime.MutableIntState maxItemCount = (androidx.compose.runtime.MutableIntState) state.getMaxItemCount();
                // Switch between the default size and the full item count
                int pageSize = isLastPage ? maxItemCount.getIntValue() : state.getMaxRetries();
                current.setIntValue(pageSize);
                // True when the new size equals the full count; if both counts are equal, every
                // click leaves it true.
                Boolean isLastPage2 = current.getIntValue() == maxItemCount.getIntValue();
                ((androidx.compose.runtime.MutableState) this.stateHolder).setValue(isLastPage2);
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (launched, continuation) -> MenuItemScrollEffectKt.MenuItemScrollEffect(launched, (androidx.compose.foundation.lazy.LazyListState) this.state, this.index, (androidx.compose.foundation.pager.PagerState) this.stateHolder, continuation));
                return Unit.INSTANCE;
        }
    }

    public ScopeLaunchAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.foundation.lazy.LazyListState state, int index, androidx.compose.foundation.pager.PagerState stateHolder) {
        kind = 1;
        this.scope = scope;
        this.state = state;
        this.index = index;
        this.stateHolder = stateHolder;
    }
}
