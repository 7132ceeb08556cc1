/*
 * Captures a transition, a predicate, a modifier, enter and exit holders and content, and on each
 * invoke passes them with the composer to d_2.d.
 */
package app.animation

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import composition.ContentLambda

class TransitionComposable(
    val transitionState: Transition<Any>,
    val predicate: (Any) -> Boolean,
    val modifier: Modifier,
    val enterTransition: EnterTransitionHolder,
    val exitTransition: ExitTransitionHolder,
    val content: ContentLambda,
    val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Sets the lowest bit of the captured flags, then lets updateChangedFlags adjust them
        // before they are passed on.
        val changed = updateChangedFlags(flags or 1)
        androidx.compose.animation.d_2.d(
            transitionState, predicate, modifier, enterTransition, exitTransition, content, composer, changed
        )
    }
}
