package app.ui.skeleton

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A material surface around content; it paints no colour of its own unless one is given, so the
 * modifier's background shows.
 */
@Composable
fun ThemedSurface(
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    content: @Composable () -> Unit
) {
    Surface(modifier = modifier, color = color, content = content)
}
