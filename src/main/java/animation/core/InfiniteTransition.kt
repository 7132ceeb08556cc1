/*
 * Tracks values that animate indefinitely and drives them from a frame loop while the composition
 * is active. run launches one coroutine, keyed on the transition, that awaits frames forever. Each
 * frame callback gets the remembered start-time state and a shared duration scale. When that scale
 * is zero, the loop suspends until a snapshot flow reports a positive value. Each AnimatedValue
 * keeps its own target-based animation, play time and observable current value.
 */
package animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import collection.ItemVector
import effects.ScopeReader
import kotlin.jvm.internal.Ref
import util.firstMatching

class InfiniteTransition {
    /**
     * Starts with room for 16 entries.
     */
    val animations = ItemVector(arrayOfNulls<AnimatedValue<*,*>>(16))
    val isRunning = mutableStateOf(false)
    var startTimeNs = Long.MIN_VALUE
    val isPaused =mutableStateOf(true)

   @Composable
    fun run(){
       val startTimeNanosState : MutableState<State<Long>  ?> = remember { mutableStateOf(null) }
        // The effect is launched only while paused or running. When both flags are false, the call
        // is skipped, so an effect launched earlier leaves the composition and is cancelled.
        if(isPaused.value || isRunning.value ){
            LaunchedEffect(this) {
                // shared with the frame callback, which may set it to zero
                val durationScale = Ref.FloatRef()
                durationScale.element = 1f
                while (true) {
                    awaitFrame(FrameCallback(startTimeNanosState, this@InfiniteTransition, durationScale, this))
                    // while the scale is zero, wait until the flow yields a positive value
                    if (durationScale.element == 0f) {
                        firstMatching(snapshotFlow(ScopeReader(this, 2))) { it > 0f }
                    }
                }
            }
        }
    }

inner class AnimatedValue <T , V:AnimationVector>(initialValue:T,
                                                            targetValue:T,
                                                            typeConverter:TwoWayConverter<T, V>,
                                                            animationSpec:DelayedSpec<T>) : State<T> {
    val typeConverter = typeConverter
    var initialValue =initialValue
    var targetValue =targetValue
    var animationSpec: SpecProvider<T> = animationSpec

    /**
     * Built once in the constructor from the initial spec and endpoints. Reassigning the fields
     * above does not rebuild it by itself.
     */
    var animation:TargetBasedAnimation<T, V> = TargetBasedAnimation(animationSpec, typeConverter, initialValue, targetValue, null)
    var playTimeNanos = 0L

    val valueState = mutableStateOf(initialValue)
    var isStarted = false
    var isFinished =false

    override val value:T
        get() = valueState.value

}
}
