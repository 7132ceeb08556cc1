package cp

import androidx.compose.ui.graphics.Color

/** Fixed colours of the in-app web page: its surface is white before the page paints. */
object Colors {
    val white = Color.White
}

/** The live-stream player's background, behind the video. */
val playerBackground = Color.Black
