/*
 * Keeps the view model's page index equal to the pager's current page while composed.
 */
package app.request

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.home.NewsMenuViewModel
import androidx.compose.foundation.pager.PagerState

@Composable
private fun ContentCategoryComposable(
    categoryState: MutableState<PagerState>,
    viewModel: NewsMenuViewModel
) {
    LaunchedEffect(categoryState) {
        // Reading value here also tracks a swapped-in PagerState; repeated page numbers are not
        // re-emitted.
        snapshotFlow { categoryState.value.currentPage }
            .collect { page ->
                viewModel.pageIndex.intValue = page ?: 0
            }
    }
}
