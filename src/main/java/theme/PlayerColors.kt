package theme

import androidx.compose.ui.graphics.Color

/** The round background behind the video page's exit button: half-transparent black. */
val ExitBackground = Color(0x80000000)
