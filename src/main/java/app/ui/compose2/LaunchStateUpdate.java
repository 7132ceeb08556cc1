package app.ui.compose2;

import androidx.compose.runtime.MutableState;

import app.pager.PagerSource;
import app.pager.PagerState;

import app.menu.GlobalsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

import yt.e0_2;

import kotlinx.coroutines.CoroutineScope;
import yu.f_2;
import yu.m1_2;

public final class LaunchStateUpdate implements Function0 {

    public final MutableState stateHolder;
    public final CoroutineScope scope;
    public final PagerSource dataSource;
    public final PagerState pagerState;
    public final PagerModel state;
    public final int index;
    public final List items;
    public final GlobalsViewModel onChange;

    public LaunchStateUpdate(MutableState stateHolder, CoroutineScope scope, PagerSource dataSource, PagerState pagerState, PagerModel state, int index, List items, GlobalsViewModel onChange) {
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
        m1_2 value = (m1_2) stateHolder.getValue();
        // Any value stored by an earlier invocation gets a(null) before it is replaced. On the
        // first run the holder is null and this is skipped.
        if (value != null) value.a(null);

        // Each invocation builds a new block capturing the current index and items.
        PagerUpdateBlock block = new PagerUpdateBlock(dataSource, pagerState, state, index, items, onChange, null);

        // Kept in stateHolder so the next invocation can reach it.
        stateHolder.setValue(f_2.b(scope, null, null, block, 3));

        return e0_2.a;
    }
}
