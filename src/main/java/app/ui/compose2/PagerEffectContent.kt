/*
 * Reruns HPagerAutoScrollJob inside a LaunchedEffect whenever the inner or outer pager changes
 * page, so each page change schedules the next automatic advance.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

@Composable
fun PagerEffectContent(
    pagerState: PagerState,
    currentPageState: PagerState?,
    firstPage: Int,
    settings: PagerModel,
    scope: CoroutineScope,
    targetPage: Int,
    autoScrollJob: MutableState<Job?>
) {
    // A key change cancels the running effect, including its pending delay, so the interval
    // restarts from the latest page change rather than accumulating.
    LaunchedEffect(
        pagerState.currentPage,
        currentPageState?.currentPage
    ) {
        HPagerAutoScrollJob(
            pagerState = pagerState,
            currentPageState = currentPageState,
            firstPage = firstPage,
            settings = settings,
            autoScrollJob = autoScrollJob,
            scope = scope,
            targetPage = targetPage
        )
    }
}
