/*
 * Suspend function object that scrolls the held pager to the view model's pageIndex.
 */
package app.request

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.home.NewsMenuViewModel
import kotlinx.coroutines.CoroutineScope

class ContentCategoryLoader(
    private val pagerStateHolder: MutableState<PagerState?>,
    private val viewModel: NewsMenuViewModel
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no pager stored in the holder, the scroll is skipped and the call returns at once.
        pagerStateHolder.value?.scrollToPage(viewModel.pageIndex.intValue)
    }
}
