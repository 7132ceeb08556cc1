package app.ui.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A column laid out with the given modifier. */
@Composable
fun ColumnLayout(modifier: Modifier) {
    Column(modifier) {}
}
