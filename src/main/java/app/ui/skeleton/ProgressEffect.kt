package app.ui.skeleton

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState

/**
 * Runs [ProgressAnimationCoroutine] in a LaunchedEffect keyed on [listState].
 * 
 * @param listState The state whose page and offset fraction drive the progress
 * @param progressState The state to update with the progress value
 * @param scale The scale factor applied to the current page offset fraction
 */
@Composable
fun ProgressEffect(
    listState: PagerState,
    progressState: MutableFloatState,
    scale: Float
) {
    // Only listState is the key. Passing a new scale or progressState does not restart the effect,
    // and the coroutine goes on using the values it first captured.
    LaunchedEffect(key1 = listState) {
        ProgressAnimationCoroutine(listState, progressState, scale)
    }
}
