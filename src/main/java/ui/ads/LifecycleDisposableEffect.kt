/*
 * Cleanup returned from a DisposableEffect. When the effect leaves composition or its key changes,
 * it resets both the visibility and loading flags and removes the observer from the lifecycle it
 * was added to.
 */
package ui.ads

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposableEffect(
    private val visibleState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: JwPlayerViewModel
) : DisposableEffectResult {
    override fun dispose() {
        visibleState.value = false
        loadingState.value = false
        lifecycleOwner.lifecycle.removeObserver(observer = observer)
    }
}
