/*
 * Sets the shared progress to zero, waits 100 ms, then raises it to the state's maxValue.
 */
package app.ui.skeleton

import androidx.compose.runtime.MutableFloatState
import app.ui.state.SkeletonState
import kotlinx.coroutines.delay

class AutoSizeTextLauncher(
    val state: SkeletonState,
    val progress: MutableFloatState
) {
    suspend fun run() {
        progress.floatValue = 0f
        delay(100)
        progress.floatValue = state.maxValue.value
    }
}
