/*
 * Makes a stored s1.d_2 callable as a composable by invoking it with the current composer and 0.
 */
package app.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

class ContentWrapper( 
    val content: s1.d_2 
) {
    // Renders the wrapped content
    @Composable
    operator fun invoke() {
        content.invoke(currentComposer, 0)
    }
}
