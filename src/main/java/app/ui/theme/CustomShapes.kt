/*
 * Defines the corner shapes for the bottom navigation bar and provides them to composables.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.staticCompositionLocalOf

data class CustomShapes(
    val bottomNavCorners: RoundedCornerShape =
        RoundedCornerShape(ZeroCornerSize, ZeroCornerSize, ZeroCornerSize, ZeroCornerSize)
)

/**
 * Without a provider, readers get zero-size corners, which means square edges.
 */
val LocalCustomShapes = staticCompositionLocalOf { CustomShapes() }
