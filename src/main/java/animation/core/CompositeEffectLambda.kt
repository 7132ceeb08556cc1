/*
 * Runs one of two behaviours chosen by its type code, reading its four constructor slots
 * differently in each. With type 0 it is the per-frame callback that runAnimationBlock passes to
 * animate. It syncs the animatable from the frame scope and checks the frame's value against
 * clampToBounds. When they differ, it writes the clamped value into both states, finishes the
 * scope and records the stop in the shared boolean ref. Any other type keeps the screen on for an
 * optional window and returns a PlayerDisposable built from the other slots.
 */
package animation.core

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.t3_2
import app.menu.GlobalsViewModel
import app.player.JwPlayerViewModel
import app.player.PlayerDisposable
import com.brivotor.core.domain.model.Config
import kotlin.jvm.internal.Ref

class CompositeEffectLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val scope = p1 as Animatable2<Any?, AnimationVector>
                val animatable = first as Animatable<Any?, AnimationVector>
                updateState(scope, animatable.internalState)
                val valueState = scope.valueState as androidx.compose.runtime.State<Any?>
                val clamped = animatable.clampToBounds(valueState.value)
                // Clamping counts as needed only when clampToBounds returns a value unequal to the
                // frame's current value.
                val clampingNeeded = clamped != valueState.value
                val block = third as ((Animatable<Any?, AnimationVector>) -> Unit)?
                if (clampingNeeded) {
                    (animatable.internalState.valueState as androidx.compose.runtime.MutableState<Any?>).value = clamped
                    ((second as AnimationState<Any?, AnimationVector>).valueState as androidx.compose.runtime.MutableState<Any?>).value = clamped
                    // Both states hold the clamped value before the callback runs, and the
                    // BooleanRef set below is what makes runAnimationBlock report BoundReached.
                    block?.invoke(animatable)
                    scope.finish()
                    (fourth as Ref.BooleanRef).element = true
                } else {
                    block?.invoke(animatable)
                }
                return Unit
            }
            else -> {
                // A null window is allowed: the flag is skipped, but the disposable is still built
                // and receives null.
                val window = first as Window?
                if (window != null) {
                    window.addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    )
                }

                return PlayerDisposable(
                    second as Config,
                    third as JwPlayerViewModel,
                    window,
                    fourth as GlobalsViewModel,
                )
            }
        }
    }
}
