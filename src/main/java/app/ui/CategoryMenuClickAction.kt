/*
 * Handles a tap on the category header menu: it clears focus, scrolls the tab list to the pager's
 * current page in a separate coroutine, and logs an analytics event that names that page's tab.
 * Any exception along the way is printed and not rethrown.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.focus.FocusManager
import com.brivotor.core.domain.cellmodel.TabData
import com.brivotor.core.util.logEvent
import common.AnalyticsEvent
import com.brivotor.core.util.UiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryMenuClickAction(
    private val focusManager: FocusManager,
    private val pagerState: PagerState,
    private val listState: LazyListState,
    private val tabs: ArrayList<TabData>
) {
    suspend fun invoke(scope: CoroutineScope) {
        try {
            focusManager.clearFocus(false)

            // A page of -1 skips the scroll but still reaches the logging below.
            if (pagerState.currentPage != -1) {
                val index = pagerState.currentPage
                // scrolls the tab list to the selected tab in a new coroutine
                scope.launch { UiHelper.scrollToIndex(listState, index) }
            }

            // getOrNull turns a page outside tabs, such as -1, into an empty title instead of an
            // exception.
            val title = tabs.getOrNull(pagerState.currentPage)?.title ?: ""
            logEvent(
                AnalyticsEvent(
                    "header_menu",
                    mapOf("header_category_name" to title),
                    false
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
