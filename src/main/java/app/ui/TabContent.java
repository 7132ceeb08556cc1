package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.cellmodel.TabData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls tabCell again with the captured tab, pager state, index and list
 * state.
 */
public final class TabContent implements Function2 {
    public final TabData tabData;
    public final n0.p0_2 pagerState;
    public final int index;
    public final l0.k0_2 listState;
    public final int changed;

    public TabContent(TabData tabData, n0.p0_2 pagerState, int index, l0.k0_2 listState, int changed) {
        this.tabData = tabData;
        this.pagerState = pagerState;
        this.index = index;
        this.listState = listState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces the re-invoked tabCell to recompose.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int index = this.index;
        l0.k0_2 listState = this.listState;
        TabsScreenKt.tabCell(this.tabData, this.pagerState, index, listState, composer, i);
        return Unit.INSTANCE;
    }
}
