package theme

import androidx.compose.ui.graphics.Color

/** Fixed colours of the story bars. */
object AppColors {
    val storyProgress = Color.White
}
