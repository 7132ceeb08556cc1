package app.ui.skeleton

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.map

/**
 * Collects the current page of [listState] and writes the resulting progress into [progressState].
 *
 * @param listState The state whose page and offset fraction drive the progress.
 * @param progressState Mutable state updated with the computed progress values.
 * @param scale Multiplier applied to the current page offset fraction.
 */
suspend fun ProgressAnimationCoroutine(
    listState: PagerState,
    progressState: MutableFloatState,
    scale: Float
) {
    // snapshotFlow emits when currentPage or the offset fraction changes, so the offset fraction is
    // sampled on every scroll frame. This call suspends until the surrounding coroutine is
    // cancelled.
    snapshotFlow { listState.currentPage to listState.currentPageOffsetFraction }
        .map { it.first }
        .collect(ProgressValueCollector(scale, progressState, listState))
}
