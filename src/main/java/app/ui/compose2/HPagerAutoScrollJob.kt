/*
 * Waits one settings.interval, then animates pagerState forward by one page over settings.duration
 * milliseconds. It only proceeds while currentPageState sits on firstPage.
 */
package app.ui.compose2

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

suspend fun HPagerAutoScrollJob(
    currentPageState: PagerState?,
    firstPage: Int,
    settings: PagerModel,
    autoScrollJob: MutableState<Job?>,
    scope: CoroutineScope,
    pagerState: PagerState,
    targetPage: Int
) {
    // A null currentPageState yields null, which never equals firstPage, so nothing scrolls.
    if (currentPageState?.currentPage != firstPage) return

    delay(settings.interval)
    yield()
    // Cancelling the previous job first keeps at most one scroll animation tracked in
    // autoScrollJob.
    autoScrollJob.value?.cancel()
    autoScrollJob.value = scope.launch {
        // Past the last page, jump back to the target page
        val nextPage = (pagerState.currentPage + 1).let {
            // With pageCount 5 and currentPage 4, the candidate 5 exceeds 4, so targetPage is
            // used.
            if (it > pagerState.pageCount - 1) targetPage else it
        }
        pagerState.animateScrollToPage(
            page = nextPage,
            animationSpec = tween(durationMillis = settings.duration)
        )
    }
}
