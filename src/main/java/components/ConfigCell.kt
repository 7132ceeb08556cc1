/*
 * Shows a centred loading spinner across the full width while loading, and nothing otherwise.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.LoadingIndicator

/** A full-width cell with the loading spinner, shown while [isLoading]. */
@Composable
fun ConfigCell(isLoading: Boolean) {
    // When false, no layout is emitted, so the cell takes no height.
    if (isLoading) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            LoadingIndicator(isLoading = true)
        }
    }
}
