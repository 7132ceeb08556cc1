package ht

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.ui.skeleton.roundedCorners

object StringReplacer {
    /** [modifier] as a shimmer block: corners rounded by [radius] percent of the screen width, filled with [brush]. */
    fun shimmerPlaceholder(radius: Float, modifier: Modifier, brush: Brush): Modifier =
        modifier.roundedCorners(radius).background(brush)
}
