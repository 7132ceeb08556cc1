package ht

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

object ModifierUtils {
    /** [modifier] with a width to height ratio of [ratio]. */
    fun ratio(ratio: Float, modifier: Modifier): Modifier = modifier.aspectRatio(ratio)
}
