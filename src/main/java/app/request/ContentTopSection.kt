/*
 * Draws the tab pager only for a NewsMenuViewModel and only outside a category page. Each page's
 * RequestScreenComposable runs with LocalInCategoryPage set to true, so a ContentTopSection inside
 * it returns at once and tab rows never nest. The tab links come from the first active data item
 * that has a config and a menu, a stream menu or a search menu. The pager's page count is the
 * number of those links.
 */
package app.request

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.home.NewsMenuViewModel
import app.menu.GlobalsViewModel
import app.ui.skeleton.ShimmerType
import ui.screen.builder.renderTemplateContent

/** True inside a page of the category pager, whose list draws no second tab row. */
private val LocalInCategoryPage = staticCompositionLocalOf { false }

/**
 * The section above a category list: when the page's data holds a tab widget (menu tabs, day tabs or search tabs),
 * it draws that widget over a pager with one RequestScreenComposable page per tab link.
 */
@Composable
fun <T> ContentTopSection(contentHolder: LazyListState, viewModel: BaseViewModel<T>) {
    if (LocalInCategoryPage.current || viewModel !is NewsMenuViewModel) return
    // A null isActive counts as active.
    val tabsData = viewModel.dataList.value.firstOrNull {
        (it.isActive ?: true) && it.config != null && (it.menu != null || it.menuStream != null || it.menuSearch != null)
    } ?: return
    // The links are rebuilt only when tabsData changes. menu wins over menuStream, which wins over
    // menuSearch, even when the earlier list is empty but not null.
    val apiLinks = remember(tabsData) {
        SnapshotStateList<String>().apply {
            addAll(
                tabsData.menu?.map { it.external } ?: tabsData.menuStream?.map { it.external }
                    ?: tabsData.menuSearch.orEmpty().map { it.external }
            )
        }
    }
    // With no tab links nothing is drawn, not even the tab widget.
    if (apiLinks.isEmpty()) return
    // The current tab is looked up in menu only. A missing current entry (-1), a stream menu or a
    // search menu all start the pager at 0; a current entry at index 2 starts it at page 2.
    val current = tabsData.menu?.indexOfFirst { it.isCurrent }?.coerceAtLeast(0) ?: 0
    val pagerState = rememberPagerState(initialPage = current) { apiLinks.size }
    val background = hiltViewModel<GlobalsViewModel>().theme.backgroundColor
    Column(Modifier.fillMaxSize().background(background)) {
        // The tab widget gets the same pager state twice, along with the start page and the page
        // count.
        renderTemplateContent(
            tabsData, pagerState, pagerState, current, apiLinks.size, viewModel, null, viewModel.stats, contentHolder
        )
        // The pager takes all the height left under the tab widget.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            CompositionLocalProvider(LocalInCategoryPage provides true) {
                // Each page gets its own list state, the whole link list and its page index.
                RequestScreenComposable(
                    apiLinks, page, viewModel, rememberLazyListState(), ShimmerType.GENERAL, pagerState
                )
            }
        }
    }
}
