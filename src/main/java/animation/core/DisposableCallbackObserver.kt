/*
 * Runs one of three cleanups on its two slots, chosen by the type code. Type 0 removes the
 * deferred animation's running animation from the transition, but only if its data state was ever
 * set. Type 1 passes the state's current value, wrapped by h0.l_2.a_2, to the second slot and then
 * clears the state. Any other type unregisters the component callbacks from the application
 * context.
 */
package animation.core

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.u1_2

class DisposableCallbackObserver(
    val type: Int,
    val first: Any?,
    val second: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        when (type) {
            0 -> {
                val transition = first as Transition
                val data = ((second as Transition.DeferredAnimation).data as androidx.compose.runtime.State<Any?>).value
                    as Transition.DeferredAnimation.DeferredAnimationData?
                if (data != null) {
                    transition.animations.remove(data.animation)
                }
            }
            1 -> {
                val state = first as androidx.compose.runtime.MutableState<Any?>

                val current = state.value as h0.l_2.b_2?

                if (current != null) {
                    val exit = h0.l_2.a_2(current)

                    (second as h0.j_2?)?.b(exit)
                    // The state is cleared even when the second slot is null, so a repeated
                    // dispose finds null and does nothing.
                    state.value = null
                }
            }
            else -> {
                (first as Context).applicationContext.unregisterComponentCallbacks(second as x2.e0_2)
            }
        }
    }
}
