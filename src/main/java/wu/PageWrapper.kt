package wu

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import kotlin.math.abs

/**
 * A page of the detail slider: its content is composed only while the page is within
 * [offscreenPageCount] pages of the current one, and composed afresh when [contentKey] changes.
 */
@Composable
fun PageWrapper(
    index: Int,
    pagerState: PagerState,
    offscreenPageCount: Int,
    contentKey: String,
    content: @Composable () -> Unit,
) {
    if (abs(index - pagerState.currentPage) <= offscreenPageCount) {
        key(contentKey) {
            content()
        }
    }
}
