package cp

import androidx.compose.ui.graphics.Color

/** Fixed colours of the story page's header: the person's name over the dark story. */
object ThemeColors {
    val textPrimary = Color.White
}
