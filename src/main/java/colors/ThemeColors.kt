package colors

import app.ui.theme.AppColors

/** Colours that the compact player reads as constants: the light palette's primary text and progress bar. */
object ThemeColors {
    val primary = AppColors().primaryText
    val progress = AppColors().progressIndicator
}
