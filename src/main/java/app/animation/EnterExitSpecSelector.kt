/*
 * Picks the scale animation spec for an enter/exit segment in the same way as the alpha selector;
 * any other segment or a missing scale spec yields DefaultAlphaSpec.
 */
package app.animation

import androidx.compose.animation.core.Transition

class EnterExitSpecSelector(
    val enter: EnterTransitionHolder,
    val exit: ExitTransitionHolder
) : (Any) -> Any?  {
    override fun invoke(transition: Any): Any? {
        // The argument must be a Transition.Segment, and the type parameter is not checked.
        val segment = transition as Transition.Segment<EnterExitState>
        if (with(segment) { EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible }) {
            return enter.data().scale?.animationSpec ?: DefaultAlphaSpec
        }
        return if (with(segment) { EnterExitState.Visible isTransitioningTo EnterExitState.PostExit }) {
            exit.data().scale?.animationSpec ?: DefaultAlphaSpec
        } else {
            DefaultAlphaSpec
        }
    }
}
