package colors

import androidx.compose.ui.graphics.Color

/** Fixed colours of the team card: its divider line. */
object Palette {
    val divider = Color(0xFFE0E0E0)
}
