package ui.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

@Composable
fun LifecycleEffectLambda(
    lifecycleOwner: LifecycleOwner,
    visibleState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>
) {
    // This re-runs when lifecycleOwner changes, disposing the old observer and registering a new
    // one on the same two states.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = JwPlayerViewModel(visibleState = visibleState, loadingState = loadingState)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleDisposableEffect(
            visibleState = visibleState,
            loadingState = loadingState,
            lifecycleOwner = lifecycleOwner,
            observer = observer
        )
    }
}
