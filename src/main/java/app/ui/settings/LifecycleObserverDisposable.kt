/*
 * Disposable result that removes a ScreenLifecycleObserver from its owner's lifecycle when Compose
 * disposes the effect.
 */
package app.ui.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    val lifecycleOwner: LifecycleOwner,
    val lifecycleObserver: ScreenLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
