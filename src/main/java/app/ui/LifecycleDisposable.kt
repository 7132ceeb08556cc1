package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import app.home.viewmodel.ExchangeGraphicsViewModel

/**
 * When the effect leaves composition, stops the view model's timer and detaches the destroy
 * observer from the owner's lifecycle.
 */
class LifecycleDisposable(
    val job: ExchangeGraphicsViewModel,
    val owner: LifecycleOwner,
    val observer: DisposeOnDestroy
) : DisposableEffectResult {
    override fun dispose() {
        job.stopTimer()
        owner.lifecycle.removeObserver(observer)
    }
}
