/*
 * Disposable result that removes a SettingsLifecycleObserver from its owner's lifecycle when
 * Compose disposes the effect that added it.
 */
package app.ui.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class EffectObserverDisposable(
    val lifecycleOwner: LifecycleOwner,
    val lifecycleObserver: SettingsLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
