/*
 * Supplies two loading placeholders with an AnimatedVisibilityScope receiver, for use as the
 * content of an animated-visibility call. Each lambda passes its receiver to one shared instance
 * of a class that implements the composable function type. Each instance draws a progress spinner
 * centred in a box that fills the available space, tinted from the app colour scheme. The two
 * classes currently draw the same output.
 */
package app.ui.skeleton

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.LocalAppColors

object CellContent {

    /**
     * Passes the receiver `this` as the explicit scope argument of the instance's invoke.
     */
    val primary: @Composable AnimatedVisibilityScope.() -> Unit = { CellFadeContent.instance(this) }
    val secondary: @Composable AnimatedVisibilityScope.() -> Unit = { CellFadeContentAlt.instance(this) }


    internal class CellFadeContent : @Composable (AnimatedVisibilityScope) -> Unit {
        companion object {
            /**
             * Created once, when the companion is first used, and reused by every call through
             * primary.
             */
            val instance = CellFadeContent()
        }

        @Composable
        override fun invoke(scope: AnimatedVisibilityScope) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The colour comes from the LocalAppColors composition local, so it follows the
                // nearest provided value.
                CircularProgressIndicator(
                    color = LocalAppColors.current.progressIndicator
                )
            }
        }
    }

    internal class CellFadeContentAlt : @Composable (AnimatedVisibilityScope) -> Unit {
        companion object {
            val instance = CellFadeContentAlt()
        }

        @Composable
        override fun invoke(scope: AnimatedVisibilityScope) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = LocalAppColors.current.progressIndicator
                )
            }
        }
    }
}
