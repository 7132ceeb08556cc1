/*
 * Renders one page of the news menu pager. It points a Hilt-provided NewsMenuViewModel at the
 * shared endpoint, narrowed to this page's video type. It then hands that view model and a
 * remembered list state to showScreen, which draws the page content. A one-time effect runs
 * MenuPageEffect against the outer view model and the list state.
 */
package app.request

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.domain.model.MenuSearch
import app.ui.skeleton.ShimmerType
import app.home.NewsMenuViewModel

class MenuPageContent(
    private val pageIndex: Int,
    private val menuItems: SnapshotStateList<MenuSearch>,
    private val pagerState: PagerState,
    private val callback: ShimmerType?,
    private val viewModel: NewsMenuViewModel
) {

    @Composable
    operator fun invoke() {
        // The endpoint is reassigned on every recomposition. For example, a shared endpoint "?q=x"
        // and a page item with typeId 7 give "?q=x&videoTypeId=7". pageIndex must be inside
        // menuItems, or the indexing throws.
        val menuPageViewModel = hiltViewModel<NewsMenuViewModel>()
        val viewModelState = viewModel
        menuPageViewModel.endpoint =
            "${viewModelState.endpoint}&videoTypeId=${menuItems[pageIndex].typeId}"

        val menuPageListState = rememberLazyListState()
        val menuPageContentLambda: @Composable () -> Unit = {
            MenuPageContentLambda(
                menuPageViewModel,
                menuPageListState,
                pageIndex,
                pagerState
            )()
        }

        showScreen(
            viewModel = menuPageViewModel,
            callback = callback,
            lazyListState = menuPageListState,
            content = menuPageContentLambda
        )
        // The Unit key runs this only when the page enters composition. It is passed the outer
        // view model, not menuPageViewModel.
        LaunchedEffect(Unit) {
            MenuPageEffect(
                viewModelState,
                pageIndex,
                menuPageListState
            ).invoke()
        }
    }
}
