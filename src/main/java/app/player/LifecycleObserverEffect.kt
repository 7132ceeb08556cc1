/*
 * When the disposable effect starts, this adds a PipStartObserver for the page to the owner's
 * lifecycle. It returns an ObserverCleanup holding that owner and observer.
 */
package app.player

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import animation.core.ObserverCleanup
import com.brivotor.core.domain.model.Config

class LifecycleObserverEffect(
    val lifecycleOwner: LifecycleOwner,
    val index: Int,
    val state: PagerState?,
    val playerController: JwPlayerViewModel,
    val config: Config?,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A fresh observer is made on each start, so every registration has its own instance to
        // remove.
        val observer = PipStartObserver(index, state, playerController, config)
        lifecycleOwner.lifecycle.addObserver(observer)
        return ObserverCleanup(1, lifecycleOwner, observer)
    }
}
