/*
 * Draws a rounded track with a selected-color bar whose start offset follows a scroll progress
 * value. A launched effect passes the list state and a progress holder to
 * ProgressForLazyRowEffect, and each recomposition scales that progress onto the track. The track
 * width and the bar width reach state only after layout, so sizing settles on a later pass.
 */
package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import kotlin.math.min

@Composable
fun CarouselIndicators(
    config: Config,
    lazyListState: LazyListState,
    position: Int
) {
    val progressValue = remember { mutableFloatStateOf(0f) }

    // Uses the shorter screen side, so the cell width is the same in either orientation; unkeyed
    // remember keeps the first value even if config later changes.
    val unitWidth = remember {
        val screenWidth = min(
            UiHelper.displayMetrics.widthPixels,
            UiHelper.displayMetrics.heightPixels
        ).toFloat()

        screenWidth * config.cell.ratio
    }

    // Progress value at which the bar sits flush at the track end. Example: ratio 0.5, position 5,
    // unitWidth 540, spacer 20 px and padding 40 px give range 3, inRange 1720, first 1450 and a
    // result of 1455.
    val initialOffset = remember {
        val padding = UiHelper.dpToPx(UiHelper.quarterUnitsToDp(config.widget.padding.left))
        val range = position - (1 / config.cell.ratio).toInt()

        val inRange = ((unitWidth + UiHelper.dpToPx(UiHelper.quarterUnitsToDp(config.cell.spacer))) * range) + padding
        val first = inRange - (1 - config.cell.ratio) * unitWidth
        first + ((1 - config.cell.ratio) * 10)
    }

    var indicatorStart = remember { 0f }

    val indicatorOffset = remember { mutableFloatStateOf(0f) }
    val indicatorWidth = remember { mutableFloatStateOf(1f) }

    ThemedSurface {
        // Restarts when a different list state is passed, and is cancelled when this leaves
        // composition.
        LaunchedEffect(lazyListState) {
            ProgressForLazyRowEffect(
                lazyListState = lazyListState,
                progress = progressValue,
                unitWidth = unitWidth,
                config = config
            )
        }
    }

    ThemedSurface {
        val radius = UiHelper.quarterUnitsToDp(config.cell.radius)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(UiHelper.quarterUnitsToDp(config.indicator.height))
                .padding(
                    start = UiHelper.quarterUnitsToDp(config.widget.padding.left),
                    end = UiHelper.quarterUnitsToDp(config.widget.padding.right)
                )
                .clip(RoundedCornerShape(radius))
                .background(UiHelper.parseColor(config.indicator.unselectedColor))
                .onGloballyPositioned { coordinates ->
                    // Track width, indicator width per position and the distance the indicator can travel
                    indicatorOffset.floatValue = coordinates.size.width.toFloat()
                    // Example: a 1000 px track with position 5 gives a 200 px bar and 800 px of
                    // travel.
                    indicatorWidth.floatValue = indicatorOffset.floatValue / position
                    indicatorStart = indicatorOffset.floatValue - indicatorWidth.floatValue
                }
        ) {
            // Start padding is progress scaled by travel over initialOffset, so progress 0 puts
            // the bar at the left edge.
            Box(
                modifier = Modifier
                    .padding(start = UiHelper.pxToDp(progressValue.floatValue * indicatorStart / initialOffset))
                    .clip(RoundedCornerShape(radius))
                    .width(UiHelper.pxToDp(indicatorWidth.floatValue))
                    .height(UiHelper.quarterUnitsToDp(config.indicator.height))
                    .background(UiHelper.parseColor(config.indicator.selectedColor))
            )
        }
    }
}
