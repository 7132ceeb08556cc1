/*
 * Draws a small 16 dp spinner with a 2 dp stroke while loading.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A small spinner, shown only while [isLoading]. */
@Composable
fun LoadingIndicator(isLoading: Boolean) {
    // When isLoading is false nothing is emitted, so the indicator takes no layout space.
    if (isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
    }
}
