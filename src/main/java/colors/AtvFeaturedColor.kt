package colors

import androidx.compose.ui.graphics.Color

/** The colour of the bottom bar's featured tab (Videos) on the ATV brand, selected or not. */
val AtvFeaturedColor = Color(0xFFFFB300)
