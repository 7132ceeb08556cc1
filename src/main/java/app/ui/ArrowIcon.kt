/*
 * Draws the right-arrow image in the variant for the current theme, sized from 4f via
 * percentWidthToDp. Its opacity shows whether the section tied to expandedState is open.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.percentWidthToDp
import app.di.DrawableResources

@Composable
fun ArrowIcon(expandedState: MutableState<Boolean>) {
    // The dark drawable is used only when isDarkTheme() is true, so a theme change swaps the image
    // on recomposition.
    val arrow = if (!isDarkTheme()) DrawableResources.live_score2_right_arrow
    else DrawableResources.live_score2_right_arrow_dark
    val painter = painterResource(arrow)
    val iconSize = 4f.percentWidthToDp()

    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(iconSize).alpha(if (expandedState.value) 1f else 0.3f)
    )
}
