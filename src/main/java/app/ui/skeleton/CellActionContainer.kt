package app.ui.skeleton

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/** Holds one of a cell's actions (its menu card, its bookmark pill) in a box of its own. */
@Composable
fun CellActionContainer(content: @Composable () -> Unit) {
    Box { content() }
}
