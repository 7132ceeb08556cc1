/*
 * Picks the menu screen body from three sources in priority order: recent searches, then menu
 * items, then a fallback content screen. Both pager branches draw only while searchResult holds a
 * pager holder, and they share selectedIndex as the shown page. Because invoke reads a snapshot
 * list and a mutable state, changes to them recompose this choice.
 */
package app.request

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.config2.ContentHolder
import app.home.NewsMenuViewModel
import app.pager.LazyPagerHolder
import app.pager.PagerContainer
import app.ui.skeleton.ShimmerType
import com.brivotor.core.domain.model.MenuSearch

class MenuContentLambda(
    private val recentSearches: SnapshotStateList<String>,
    private val searchResult: MutableState<LazyPagerHolder?>,
    private val menuItems: SnapshotStateList<MenuSearch>,
    private val selectedIndex: Int,
    private val callbacks: NewsMenuViewModel,
    private val navState: ContentHolder,
    private val drawerState: ShimmerType,
) {

    @Composable
    operator fun invoke() {
        val recentsApp = recentSearches

        // Recent searches win even when menu items are present, so 2 recents and 5 menu items
        // still show the category pager.
        if (recentsApp.isNotEmpty()) {
            // A null holder draws nothing here; it does not fall through to the menu-item or
            // fallback branch.
            searchResult.value?.let { lazyPagerHolder ->
                PagerContainer(
                    state = lazyPagerHolder,
                    page = selectedIndex,
                ) {
                    CategoryPagerContent(
                        pagerState = lazyPagerHolder,
                        page = selectedIndex,
                        categoryNames = recentSearches,
                        contentState = navState,
                        pageState = drawerState,
                        dataSource = callbacks
                    )
                }
            }
        } else if (menuItems.isNotEmpty()) {
            searchResult.value?.let { lazyPagerHolder ->
                PagerContainer(
                    state = lazyPagerHolder,
                    page = selectedIndex,
                    userScrollEnabled = false
                ) {
                    // The same NewsMenuViewModel passed as callbacks also serves as the pager's
                    // view model, with drawerState given as its callback.
                    PagerContent(
                        pagerState = lazyPagerHolder,
                        pageIndex = selectedIndex,
                        viewModel = callbacks,
                        menuItems = menuItems,
                        callback = drawerState
                    )
                }
            }
        } else {
            // The fallback is shown only when both lists are empty, and its raised z-index draws
            // it above siblings with a lower z-index in the same parent.
            Box(Modifier.zIndex(1f)) {
                ContentScreen(callbacks, navState, 0)
            }
        }
    }
}
