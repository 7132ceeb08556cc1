/*
 * Returns a slider thumb lambda that ignores its SliderState and draws a fixed box of 4.3 scaled
 * units filled with the theme's slider thumb colour. The circle clip rounds the rectangular
 * background, and the file-level opt-in covers the experimental SliderState type.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import com.brivotor.core.util.scaledDp
import app.ui.theme.AppColors

fun TopBarIconContent(
    theme: AppColors
): @Composable (SliderState) -> Unit = {
    val buttonSize = scaledDp(4.3f)
    val modifier = Modifier
        .size(buttonSize)
        .clip(CircleShape)

    Box(
        modifier = modifier.background(theme.sliderThumbColor, RectangleShape)
    )
}
