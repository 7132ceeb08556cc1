/*
 * Holds one animation's current value as observable state, along with its velocity vector, play
 * time and last frame time. finish clears the running flag and then invokes the supplied
 * completion callback.
 */
package animation.core

import androidx.compose.runtime.mutableStateOf
import util.copy

class Animatable2 <T , V:AnimationVector>(
    initialValue:T,
    val typeConverter : TwoWayConverter<T, V>,
    initialVelocityVector:V,
    playTimeNanos:Long,
    val targetValue:T,
    val startTimeNanos:Long,
    val runFinished:()->Unit,
) {
    val internalState = mutableStateOf(initialValue)
    var velocityVector = initialVelocityVector.copy()
    var playTimeNanos = playTimeNanos
    var lastFrameTimeNanos = Long.MIN_VALUE

    val internalRunning = mutableStateOf(true)

    val value:T
    get() = internalState.value

    fun finish(){
        // The flag is cleared before the callback runs, so the callback already sees the animation
        // as stopped.
        internalRunning.value =false
        runFinished()
    }
}
