/*
 * Draws a vertical scroll indicator: a rounded bar in the progress color holding an inner block in
 * the track color, pushed down by a top padding that grows with scroll progress. The caller owns
 * all three float states; this composable writes only the offset state.
 */
package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import app.ui.colors.ThemeColors
import com.brivotor.core.util.UiHelper
import kotlin.math.abs

@Composable
fun ProgressBarContent(
    barHeightDp: Dp,
    offsetState: MutableFloatState,
    progressState: MutableFloatState,
    maxOffsetState: MutableFloatState,
    scrollRange: Float
) {
    // Thumb offset scales the free track length by the current scroll progress.
    val diff = offsetState.floatValue - maxOffsetState.floatValue
    // abs keeps the padding non-negative, including on the first frame while the offset is still
    // 0. Example: offset 300, max offset 60, progress 500, range 1000 gives |240 × 500 / 1000| =
    // 120 px.
    val progressPx = abs(diff * progressState.floatValue / scrollRange)
    val progressDp = UiHelper.pxToDp(progressPx)

    val trackWidthDp = UiHelper.pxToDp(maxOffsetState.floatValue)

    val cornerSize = UiHelper.percentWidthToDp(3f)
    // The bar's measured height is written back into offsetState, so this composable and its
    // caller recompose with the real size after the first layout.
    Box(
        modifier = Modifier
            .padding(barHeightDp)
            .width(UiHelper.percentWidthToDp(1.1f))
            .fillMaxHeight()
            .height(UiHelper.percentWidthToDp(10f))
            .clip(RoundedCornerShape(cornerSize))
            .background(color = ThemeColors.progressColor)
            .onSizeChanged { size -> offsetState.floatValue = size.height.toFloat() }
    ) {
        // The inner block's height is the max offset converted to dp.
        Box(
            modifier = Modifier
                .padding(top = progressDp)
                .clip(RoundedCornerShape(cornerSize))
                .fillMaxWidth()
                .height(trackWidthDp)
                .background(color = ThemeColors.trackColor)
        )
    }
}
