/*
 * Wraps the given composable content in a MaterialTheme that uses its default colours, typography
 * and shapes.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class ThemedContainer(val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        MaterialTheme {
            content()
        }
    }
}
