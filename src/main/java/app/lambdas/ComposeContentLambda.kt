/*
 * Holds the arguments for one navigation host call and, when invoked as a two-argument function,
 * forwards them together with the composer to NavigationHost.show.
 */
package app.lambdas

import androidx.compose.runtime.h3_2
import androidx.navigation.d_2
import animation.EnterAnimation
import animation.ExitAnimation
import animation.TransitionScope
import layout.Alignment
import navigation.GraphBuilder
import navigation.HostController

class ComposeContentLambda(
    val controller: HostController,
    val route: String,
    val modifier: androidx.compose.ui.Modifier,
    val alignment: Alignment,
    val enterTransition: (TransitionScope<d_2>) -> EnterAnimation,
    val exitTransition: (TransitionScope<d_2>) -> ExitAnimation,
    val popEnterTransition: (TransitionScope<d_2>) -> EnterAnimation,
    val popExitTransition: (TransitionScope<d_2>) -> ExitAnimation,
    val onEvent: (GraphBuilder) -> Unit,
    changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be the Composer and the second is not read; the flags passed on
        // are a fixed value and do not come from the constructor.
        val composer = p1 as androidx.compose.runtime.Composer
        val changedFlags = h3_2.a(1769473)
        NavigationHost.show(
            controller, route, modifier, alignment,
            enterTransition, exitTransition, popEnterTransition, popExitTransition,
            onEvent, composer, changedFlags,
        )
        // Returns Unit so the call fits the Any? result of the function type.
        return Unit
    }
}
