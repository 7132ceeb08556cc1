/*
 * Scrolls the list and the pager, when each is present, to one index.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.searchMenuItemScrollCoroutine(
    listState: LazyListState?,
    index: Int,
    pagerState: PagerState?
) {
    if (listState != null) {
        // Launched as a child coroutine so the list animation runs alongside the pager scroll
        // instead of before it.
        launch { listState.animateScrollToItem(index) }
    }
    pagerState?.scrollToPage(index)
}
