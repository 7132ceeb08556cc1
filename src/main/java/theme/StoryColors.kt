package theme

import androidx.compose.ui.graphics.Color

/** The story page's texts over its dark gradient. */
val storyTextColor = Color.White

/** Behind a story's video until it draws. */
val storyVideoBackgroundColor = Color.Black

/** The "show more" button of a story with a link: dark text on a light pill. */
val showMoreBackgroundColor = Color.White
val showMoreTextColor = Color.Black
