package theme

import androidx.compose.ui.graphics.Color

/** Fixed colours of the story bars. */
object AppColors {
    val storyProgress = Color.White
}

/** The colour of secondary icons and dividers. */
val iconSecondary = Color(0xFF9E9E9E)
