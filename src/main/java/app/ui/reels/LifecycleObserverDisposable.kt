/*
 * Undoes the reels lifecycle effect when it leaves composition, then starts a player manager job
 * on the manager's own scope.
 */
package app.ui.reels

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import app.reels.ReelsPlayerManager
import kotlinx.coroutines.launch
import app.reels.ReelsPlayerManagerJob

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: ReelsLifecycleObserver,
    private val controller: ReelsPlayerManager,
) : DisposableEffectResult {

    override fun dispose() {
        // Removing the observer first means it gets no further lifecycle events while the job
        // runs.
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        controller.scope.launch(block = ReelsPlayerManagerJob(controller))
    }
}
