/*
 * Wraps a lifecycle and one observer, so that disposing a Compose effect detaches that observer
 * from the lifecycle.
 */
package app.request

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverHandle(
    private val owner: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        owner.removeObserver(observer)
    }
}
