/*
 * The returned lambda first sets the animatable's velocity, target and running flag. It then
 * drives a separate AnimationState through animate, with CompositeEffectLambda type 0 as the
 * per-frame callback. The end reason depends on whether that callback had to clamp.
 */
package animation.core

import a2.p_2
import androidx.compose.runtime.t3_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Body of one animation run on [animatable]: runs [animation] from a copy of the current state and
 * always ends the animation, also on cancellation.
 */
fun runAnimationBlock(
    animatable: Animatable<Any?, AnimationVector>,
    initialVelocity: Any?,
    animation: Animation<Any?, AnimationVector>,
    startTimeNanos: Long,
    block: ((Animatable<Any?, AnimationVector>) -> Unit)?
): suspend () -> AnimationResult<Any?, AnimationVector> = {
    try {
        // These run before the copy below, so the copy starts from the new velocity and running
        // flag.
        animatable.internalState.velocityVector =
            animatable.typeConverter.convertToVector.invoke(initialVelocity) as AnimationVector
        (animatable._targetValue as androidx.compose.runtime.MutableState<Any?>).value = animation.targetValue
        (animatable._isRunning as androidx.compose.runtime.MutableState<Any?>).value = true
        val state = animatable.internalState
        val endState = AnimationState(
            state.typeConverter,
            (state.valueState as androidx.compose.runtime.State<Any?>).value,
            p_2.h(state.velocityVector),
            state.lastFrameTimeNanos,
            Long.MIN_VALUE,
            state.isRunning
        )
        // Shared with the frame callback, which sets it when a frame was clamped; it is read after
        // animate returns to choose BoundReached over Finished.
        val clampingNeeded = Ref.BooleanRef()
        animate(
            endState,
            animation,
            startTimeNanos,
            CompositeEffectLambda(animatable, endState, block, clampingNeeded, 0)
        )
        val endReason = if (clampingNeeded.element) AnimationEndReason.BoundReached else AnimationEndReason.Finished
        animatable.endAnimation()
        AnimationResult(endState, endReason)
    } catch (e: CancellationException) {
        animatable.endAnimation()
        throw e
    }
}
