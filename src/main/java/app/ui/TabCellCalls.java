// The tab cell composable called with the composer in hand, for the lowered TabLambda.
package app.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import com.brivotor.core.domain.cellmodel.TabData;

public final class TabCellCalls {
    private TabCellCalls() {
    }

    /** tabCell: one tab of the category row. */
    public static void tabCell(TabData data, PagerState pagerState, int index, LazyListState listState,
            Composer composer, int changed) {
        TabsScreenKt.tabCell(data, pagerState, index, listState, composer, changed);
    }
}
