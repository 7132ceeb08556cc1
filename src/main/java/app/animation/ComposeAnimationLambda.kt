/*
 * Stores every argument of one composable call and replays it: invoke casts its first argument to
 * a Composer and passes the stored values, that composer and a derived changed mask to
 * androidx.compose.animation.d_2.c, then returns Unit.
 */
package app.animation

import app.animation.t1_2
import app.animation.v1_2
import androidx.compose.runtime.h3_2

class ComposeAnimationLambda(
    val enabled: Boolean,
    val modifier: androidx.compose.ui.Modifier,
    val enterTransition: t1_2,
    val exitTransition: v1_2,
    val tag: String,
    val colorFilter: s1.d_2,
    val changedBits: Int,
    val flags: Int,
) : Function2<Any?, Any?, Any?> {
    // Restarts the composable call with the captured arguments.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // The lowest bit of changedBits is forced on before h3_2.a derives the mask.
        val changed = h3_2.a(changedBits or 1)
        androidx.compose.animation.d_2.c(
            enabled,
            modifier,
            enterTransition,
            exitTransition,
            tag,
            colorFilter,
            composer,
            changed,
            flags,
        )
        return Unit
    }
}
