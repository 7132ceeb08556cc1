package ui.ads

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the screen's lifecycle for one ad slot: pausing takes the ad out (loadingState false),
 * resuming brings it back while the slot is visible.
 */
class JwPlayerViewModel(
    private val visibleState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> if (visibleState.value) loadingState.value = true
            Lifecycle.Event.ON_PAUSE -> loadingState.value = false
            else -> Unit
        }
    }
}
