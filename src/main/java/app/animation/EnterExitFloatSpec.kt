/*
 * Picks the alpha animation spec for each segment of an enter/exit transition: the enter spec for
 * PreEnter to Visible, and the exit spec for Visible to PostExit.
 */
package app.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition

class EnterExitFloatSpec(
    val enter: EnterTransitionHolder,
    val exit: ExitTransitionHolder
) : (Transition.Segment<EnterExitState>) -> FiniteAnimationSpec<Float> {
    override fun invoke(segment: Transition.Segment<EnterExitState>): FiniteAnimationSpec<Float> {
        return if (with(segment) { EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible }) {
            enter.data().alpha?.animationSpec ?: DefaultAlphaSpec
        } else if (with(segment) { EnterExitState.Visible isTransitioningTo EnterExitState.PostExit }) {
            exit.data().alpha?.animationSpec ?: DefaultAlphaSpec
        } else {
            // Any other segment, such as a reversed one, uses DefaultAlphaSpec, as does a missing
            // alpha spec.
            DefaultAlphaSpec
        }
    }
}
