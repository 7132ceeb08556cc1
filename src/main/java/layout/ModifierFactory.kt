package layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The factory of a composed modifier that leaves the modifier it is applied to as it is. */
fun ModifierFactory(): @Composable Modifier.() -> Modifier = { this }
