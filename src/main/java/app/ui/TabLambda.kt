/*
 * Composes one page of a tab pager: it looks up that page's TabData and passes it, with the shared
 * pager and list states, to TabCellCalls.tabCell.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import com.brivotor.core.domain.cellmodel.TabData

internal class TabLambda(val tabs: ArrayList<TabData>, val pagerState: PagerState, val scrollState: LazyListState) :
    (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, page: Int, composer: Composer, changed: Int) {
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }

        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(page)) 32 else 16)
        }

        // Skipping needs dirty and 147 to equal exactly 146: scope and page reported unchanged (2
        // and 16), 128 set and bit 0 clear.
        if ((dirty and 147) != 146 || !composer.skipping) {
            // page must be a valid index into tabs, or get throws.
            val tab: TabData = tabs.get(page)
            composer.startReplaceGroup(-1152047102)
            composer.startReplaceGroup(-1284088644)
            // Page's change bits move into tabCell's slot for its third argument, and scope's bits
            // are masked out. For example, 32 becomes 256 and 16 becomes 128.
            val flags: Int = ((dirty and 126) shl 3) and 896
            TabCellCalls.tabCell(tab, pagerState, page, scrollState, composer, flags)
            composer.endReplaceGroup()
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
