/*
 * A DisposableEffect body that registers a StoryLifecycleObserver on the owner's lifecycle. It
 * returns a LifecycleObserverHandle built from the same owner and observer.
 */
package story

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import common.ScreenStateHolder
import yu.c0_2

class StoryLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val helper: ScreenStateHolder,
    private val viewModel: StoryViewModel,
    private val scope: c0_2
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // this.scope is the constructor's scope; the parameter of the same name is not used here.
        val observer = StoryLifecycleObserver(helper, viewModel, this.scope)
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleObserverHandle(lifecycleOwner, observer)
    }
}
