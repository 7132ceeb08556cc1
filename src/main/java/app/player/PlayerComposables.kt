/*
 * Holds a composable player content lambda whose body renders nothing.
 */
package app.player

import androidx.compose.runtime.Composable

object PlayerComposables {
    val playerContent: @Composable () -> Unit = {

    }
}
