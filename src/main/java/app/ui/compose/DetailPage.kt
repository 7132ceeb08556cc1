/*
 * Shows one pager page backed by its own DetailViewModel, keyed by cacheKey plus filter. Each
 * recomposition copies the arguments into that view model. It then draws the page through
 * BaseScreen, with GeneralWidgets as the content. One LazyListState is shared by BaseScreen,
 * GeneralWidgets and any reload, so they all use the same scroll position. A pager watcher reloads
 * this page when it becomes current after an error.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.pager.PagerState
import app.menu.Result as ApiResult
import app.request.showScreen as BaseScreen
import app.request.ContentScreen as GeneralWidgets
import app.ui.skeleton.ShimmerType
import app.ui.skeleton.ThemedSurface
import com.brivotor.core.util.isNetworkAvailable

@Composable
fun DetailPage(
    cacheKey:    String?,
    filter:      String?,
    shimmerType: ShimmerType,
    pagerState:  PagerState,
    targetIndex: Int,
    hasBanner:   Boolean,
    screenId:    String,
) {
    // A null or empty key draws nothing and creates no view model.
    if (cacheKey.isNullOrEmpty()) return
    val holder: LazyListState = rememberLazyListState()
    // One view model per page of the slider: its link and id are the key.
    val detailViewModel: DetailViewModel = hiltViewModel<DetailViewModel>(key = cacheKey + filter)

    // These run on every recomposition, so the view model always holds the latest arguments, and
    // isRefreshing is reset to false each time.
    detailViewModel.cacheKey    = cacheKey
    detailViewModel.filter      = filter
    detailViewModel.isRefreshing     = false
    detailViewModel.hasBanner   = hasBanner
    detailViewModel.lastQuery   = screenId


    BaseScreen(
        viewModel           = detailViewModel,
        callback            = shimmerType,
        lazyListState       = holder,
    ) {
        GeneralWidgets(
            viewModel       = detailViewModel,
            pagerState      = pagerState,
            index           = targetIndex,
            contentHolder   = holder
        )
    }

    ThemedSurface {
        // Keyed on pagerState, so a new collector starts only when a different pager state is
        // passed in; snapshotFlow emits only when currentPage changes, so moving from page 2 to
        // page 3 with targetIndex 3 runs the check once.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .collect { page ->
                    if (page == targetIndex) {
                        // Reload a failed page once it becomes the current one and the network is available
                        if (detailViewModel.uiState.value is ApiResult.Error && isNetworkAvailable()) {
                            // The effect's own coroutine scope is passed in, and clearData is true
                            // for this reload.
                            detailViewModel.fetchData(scope = this, lazyListState = holder, clearData = true)
                        }
                    }
                }
        }
    }
}
