/*
 * Updates a shared selected-dot index from a pager's current page and drag offset. In looping mode
 * the page is reduced modulo the page count; otherwise the raw page is used. Once the drag passes
 * half a page, the selection moves to the neighbouring dot. It wraps between the first and last
 * dot.
 */
package app.ui.compose2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

class PagerIndicatorSyncJob(
    private val pagerModel: PagerModel,
    private val pagerState: PagerState,
    private val selectedIndex: MutableIntState
) {
    // Maps the pager position to a dot index, wrapping around at both ends
    suspend fun invoke(coroutineScope: CoroutineScope) {

        val pageCount = pagerModel.pageCount
        var index = pagerState.currentPage % pageCount
        // The modulo result is used only in looping mode; otherwise the raw current page is kept.
        index = (pagerState.currentPage).let { if (!pagerModel.infiniteLoop) it else index }
        val offset = pagerState.currentPageOffsetFraction
        // Example: pageCount 5, looping, currentPage 252 and offset -0.7 give index 2, so the
        // selection becomes 1. With offset 0.3 it stays at 2.
        if (abs(offset) > 0.5f) {
            if (offset < 0) {
                if (index == 0) {
                    this@PagerIndicatorSyncJob.selectedIndex.intValue = pageCount - 1
                } else {
                    this@PagerIndicatorSyncJob.selectedIndex.intValue = index - 1
                }
            } else {
                if (index == pageCount - 1) {
                    this@PagerIndicatorSyncJob.selectedIndex.intValue = 0
                } else {
                    this@PagerIndicatorSyncJob.selectedIndex.intValue =
                        pagerState.targetPage
                }
            }
        } else {
            this@PagerIndicatorSyncJob.selectedIndex.intValue = index
        }
    }
}
