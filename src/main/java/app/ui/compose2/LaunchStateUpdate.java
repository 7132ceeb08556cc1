/*
 * Restarts a pager update coroutine. Each invocation cancels the Job kept in a MutableState,
 * launches a new PagerUpdateBlock on the given scope with the captured pagers, model, index, items
 * and view model, and stores the new Job. Only the most recent job is left uncancelled.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.pager.PagerState;

import app.menu.GlobalsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LaunchStateUpdate implements Function0 {

    /**
     * Shared across invocations. It holds the last launched Job or null, and anything else in it
     * would fail the cast on the next run.
     */
    public final MutableState stateHolder;
    public final CoroutineScope scope;
    public final PagerState dataSource;
    public final PagerState pagerState;
    public final PagerModel state;
    public final int index;
    public final List items;
    public final GlobalsViewModel onChange;

    public LaunchStateUpdate(MutableState stateHolder, CoroutineScope scope, PagerModel state, PagerState dataSource, PagerState pagerState, List items, int index, GlobalsViewModel onChange) {
        this.stateHolder = stateHolder;
        this.scope = scope;
        this.dataSource = dataSource;
        this.pagerState = pagerState;
        this.state = state;
        this.index = index;
        this.items = items;
        this.onChange = onChange;
    }

    @Override
    public Object invoke() {
        Job value = (Job) stateHolder.getValue();
        // The job launched by an earlier invocation is cancelled before it is replaced. On the
        // first run the holder is null and this is skipped.
        if (value != null) value.cancel(null);

        PagerUpdateBlock block = new PagerUpdateBlock(dataSource, pagerState, state, index, items, onChange, null);

        // The empty context means the scope's own context is used, and default start schedules the
        // block at once.
        stateHolder.setValue(BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block));

        return Unit.INSTANCE;
    }
}
