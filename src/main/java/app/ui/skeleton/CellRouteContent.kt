/*
 * Exposes navigation destination content that renders an empty box filling the screen for any
 * back-stack entry.
 */
package app.ui.skeleton

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

object CellRouteContent {
    /**
     * Assigned directly without a wrapping lambda, because the class already matches the required
     * receiver and parameter types, so every use shares one object.
     */
    val routeContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = CellRouteScreen.instance

    internal class CellRouteScreen : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
        companion object {
            val instance = CellRouteScreen()
        }

        @Composable
        override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
            Box(
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
