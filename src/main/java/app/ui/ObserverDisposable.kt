/*
 * On disposal, stops the view model's timer and then detaches the lifecycle observer, so the
 * observer receives no further lifecycle callbacks.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.home.viewmodel.ExchangeViewModel

class ObserverDisposable(
    val viewModel: ExchangeViewModel,
    val lifecycleOwner: LifecycleOwner,
    val observer: DefaultLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.stopTimer()
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
