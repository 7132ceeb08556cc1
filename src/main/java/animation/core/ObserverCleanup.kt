package animation.core

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.DisposableEffectResult
import app.player.PipStartObserver

class ObserverCleanup(
    val type: Int,
    val owner: Any?,
    val target: Any?
) : DisposableEffectResult {
    override fun dispose() {
        when (type) {
            0 -> {
                ((owner as Transition<*>).animations as MutableList<Any?>).remove(target as Transition<*>.TransitionAnimationState<*, *>)
            }
            1 -> {
                (owner as androidx.lifecycle.LifecycleOwner).lifecycle.removeObserver(target as PipStartObserver)
            }
            else -> {
                // Kind 2 (run ScreenHelperEffect.analyzeRowList on Main once the view model's list
                // holds a row) has no such function in the tree or a library, and nothing creates it.
            }
        }
    }
}
