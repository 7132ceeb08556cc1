/*
 * Creates a DestroyObserver for the view model, passes it to the owner lifecycle's a, and returns
 * an ObserverDisposable that holds the same view model, owner and observer.
 */
package app.ui

import androidx.lifecycle.LifecycleOwner
import app.home.viewmodel.ExchangeViewModel

class LifecycleEffectLambda2(
    val owner: LifecycleOwner,
    val scope: ExchangeViewModel,
    val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any {
        val observer =
            when (mode) {
                0 -> DestroyObserver(scope, 0)
                else -> DestroyObserver(scope, 1)
            }
        owner.lifecycle.a(observer)
        // The disposable's flag mirrors the observer's: 0 for mode 0, and 1 for any other mode
        // such as 5.
        return ObserverDisposable(scope, owner, observer, if (mode == 0) 0 else 1)
    }
}
