/*
 * Adapts the pager's per-page callback into a PagerPage. The page number from the pager selects
 * the menu page content. The constructor's pageIndex, the shared items, pager state, shimmer type
 * and view model are passed through unchanged.
 */
package app.request

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brivotor.core.domain.model.MenuSearch
import app.ui.skeleton.ShimmerType
import app.home.NewsMenuViewModel
import pager.PagerPage

class PagerContent(
    private val pageIndex: Int,
    private val menuItems: SnapshotStateList<MenuSearch>,
    private val pagerState: PagerState,
    private val callback: ShimmerType?,
    private val viewModel: NewsMenuViewModel
) {

    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int
    ) {
        // The page argument, not the constructor's pageIndex, decides which menu item and type id
        // this content loads.
        val menuPageContent: @Composable () -> Unit = {
            MenuPageContent(
                pageIndex = page,
                menuItems = menuItems,
                pagerState = pagerState,
                callback = callback,
                viewModel = viewModel
            )()
        }

        // The constructor's pageIndex goes to PagerPage next to the actual page, so the two can
        // differ.
        PagerPage(
            page,
            pagerState,
            pageIndex,
            content = menuPageContent
        )
    }
}
