/*
 * Picks the view model behind one pager page and shows it: the page matching the current menu
 * entry reuses the shared view model unless an item has a menu stream, others get a Hilt view
 * model keyed by link and index.
 */
package app.request

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.hilt.navigation.compose.hiltViewModel
import app.config2.LinkScheme
import app.home.NewsMenuViewModel
import androidx.compose.foundation.pager.PagerState
import app.ui.skeleton.ShimmerType
import app.ui.skeleton.ThemedSurface
import androidx.compose.foundation.lazy.LazyListState as ContentHolder
import androidx.compose.foundation.lazy.rememberLazyListState as rememberContentHolder

@Composable
fun RequestScreenComposable(
    apiLinks: SnapshotStateList<String>,
    index: Int,
    viewModel: NewsMenuViewModel,
    modifier: ContentHolder,
    menuState: ShimmerType,
    category: PagerState
) {
    var selectedIndex = 0
    lateinit var selectedViewModel: NewsMenuViewModel

    selectedViewModel = hiltViewModel(key = apiLinks[index] + "#" + index)
    ThemedSurface {
        // indexOfFirst gives -1 when no entry is current, so no page matches then; 0 applies only
        // when no item has a menu.
        val current = viewModel.dataList.value.firstOrNull { it.menu != null }
            ?.menu
            ?.indexOfFirst { menu ->
                menu.isCurrent == true
            } ?: 0
        selectedIndex = current

        selectedViewModel =
            if (index != current || viewModel.dataList.value.any { it.menuStream != null })
                hiltViewModel(key = apiLinks[index] + "#" + index)
            else
                viewModel
    }

    selectedViewModel.cacheKey = apiLinks[index].removePrefix(
        LinkScheme.API_LINK.value
    )

    // Only the shared view model uses the caller's list state; other pages keep their own
    // remembered one, so scroll positions stay apart.
    val enabled = selectedViewModel == viewModel
    val fallbackHolder = rememberContentHolder()
    val activeModifier = if (enabled) modifier else fallbackHolder

    showScreen(
        viewModel = selectedViewModel,
        callback = menuState,
        lazyListState = activeModifier,
        content = {
            ContentScreen(
                selectedViewModel,
                activeModifier,
                index,
                category,
                index
            )
        }
    )
}
