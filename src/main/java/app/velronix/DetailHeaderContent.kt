/*
 * Returns a composable lambda that, once per pager state, launches an effect reporting a screen
 * view with the pager, page index, stats and label.
 */
package app.velronix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.brivotor.core.domain.model.Stats
import app.pager.PagerState
import app.ui.skeleton.trackScreenView

fun DetailHeaderContent(
    pagerState: PagerState,
    pageIndex: Int?,
    stats: Stats?,
    label: String?
): @Composable () -> Unit = {
    LaunchedEffect(pagerState) {
        trackScreenView(pagerState, pageIndex, stats, label)
    }
}
