/*
 * Brings a menu item into view in a lazy list and moves an optional pager to the same index.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import com.brivotor.core.util.UiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun MenuItemScrollEffect(
    scope: CoroutineScope,
    scrollState: LazyListState,
    index: Int,
    drawerState: PagerState?
) {
    // launch returns at once, so the pager scroll below starts without waiting for the list
    // scroll.
    scope.launch {
        UiHelper.scrollToIndex(scrollState, index)
    }

    // Move the pager to the selected page
    if (drawerState != null) {
        // scrollToPage suspends, so this function returns after the pager move ends.
        drawerState.scrollToPage(index)
    }
}
