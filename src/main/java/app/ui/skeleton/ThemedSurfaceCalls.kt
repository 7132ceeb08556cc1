@file:JvmName("ThemedSurfaceCalls")

package app.ui.skeleton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** ThemedSurface with its colour as the raw long, for SurfaceComposables; 0 is transparent, its default. */
@Composable
fun themedSurface(modifier: Modifier?, color: Long, content: @Composable () -> Unit) {
    ThemedSurface(modifier ?: Modifier, Color(color.toULong()), content)
}
