/*
 * Holds a composable lambda as an object, and Content() invokes it.
 */
package app.ui.skeleton

import androidx.compose.runtime.Composable

class ComposableWrapper(val content: @Composable () -> Unit) {
    @Composable
    fun Content() {
        content()
    }
}
