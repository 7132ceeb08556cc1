/*
 * Wraps one call to androidx.compose.animation.b_2.a as a two-argument function: the first
 * argument must be a Composer and the second is ignored. The stored state, modifier, content,
 * alignment, transform and scope are passed on as they are.
 */
package app.animation

import androidx.compose.runtime.h3_2
import composable.ContentLambda
import layout.ContentAlignment
import transition.StateTransition

class AnimatedContentWrapper(
    val state: StateTransition<Any>,
    val modifier: androidx.compose.ui.Modifier,
    val content: (TransitionScope<Any>) -> TransformSpec,
    val alignment: ContentAlignment,
    val transform: (Any?) -> Any?,
    val animationScope: ContentLambda,
    val flags: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // Bit 1 is forced on before h3_2.a turns the flags into the changed value passed along.
        val changed = h3_2.a(flags or 1)
        androidx.compose.animation.b_2.a(
            state,
            modifier,
            content,
            alignment,
            transform,
            animationScope,
            composer,
            changed
        )
        return Unit
    }
}
