/*
 * Captures the arguments of TabsScreenKt.tabCell and draws it each time it is invoked with a
 * Composer. Those arguments are a TabData, a PagerState, an index and a LazyListState.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.cellmodel.TabData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabContent implements Function2 {
    public final TabData tabData;
    public final androidx.compose.foundation.pager.PagerState pagerState;
    /**
     * Passed through unchanged, between the PagerState and the LazyListState.
     */
    public final int index;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final int changed;

    public TabContent(TabData tabData, androidx.compose.foundation.pager.PagerState pagerState, int index, androidx.compose.foundation.lazy.LazyListState listState, int changed) {
        this.tabData = tabData;
        this.pagerState = pagerState;
        this.index = index;
        this.listState = listState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changed is ORed with 1 before updateChangedFlags, so 6 becomes 7. The Integer argument
        // is only null-checked by getClass.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TabsScreenKt.tabCell(this.tabData, this.pagerState, this.index, this.listState, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
