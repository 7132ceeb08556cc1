package app.ui.skeleton

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the progress flow.
 * 
 * @param scale The scale factor applied to the current page offset fraction
 * @param progressState The state to update with the progress value
 * @param listState The state providing the current page offset fraction
 */
class ProgressValueCollector(
    private val scale: Float,
    private val progressState: MutableFloatState,
    private val listState: PagerState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Progress is the page index plus the scaled offset fraction. For example, page 2 with a
        // fraction of 0.3 and scale 1 gives 2.3.
        val progressValue = scale * listState.currentPageOffsetFraction + value
        progressState.floatValue = progressValue
    }
}
