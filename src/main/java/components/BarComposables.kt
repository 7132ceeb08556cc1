package components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/** Pieces of the exchange period bar chart. */
object BarComposables {
    /** The layer over the bars; its content runs once the bars are laid out. */
    @Composable
    fun BubbleParent(content: @Composable () -> Unit) {
        Box { content() }
    }
}
