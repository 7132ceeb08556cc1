/*
 * Scrolls a row of date tabs to the tab stored in scrollState, then moves the optional pager to
 * the page with the same number.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

class DateTabsScroller(
    private val holder: LazyListState,
    private val scrollState: MutableIntState,
    private val pagerState: PagerState?,
) {
    suspend fun run() {
        val viewportWidth = holder.layoutInfo.viewportSize.width
        // Before layout the viewport width is 0. The list scroll is then skipped, but the pager
        // still moves.
        if (viewportWidth > 0) {
            val currentTab = scrollState.intValue
            // For a 1000 px viewport the offset is 200, so the scroll offset is 200 - 500 = -300.
            // The tab's start ends up 300 px inside the leading edge.
            val offset = viewportWidth / 5
            holder.animateScrollToItem(currentTab, offset - viewportWidth / 2)
        }
        pagerState?.animateScrollToPage(scrollState.intValue)
    }
}
