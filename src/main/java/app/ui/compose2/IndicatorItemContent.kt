/*
 * Renders one dot of a horizontal indicator row for a given index. The dot that matches the shared
 * selected index is drawn as an animated SelectedItemContent. Every other dot is a fixed-size
 * circle filled with the theme's unselected color and outlined by IndicatorBorderDraw. A spacer
 * follows each dot except the last, so spacing appears only between dots.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.applyThemeBackground

class IndicatorItemContent(
    private val dotSize: Float,
    private val pagerState: MutableIntState,
    private val spacing: Float,
    private val indicator: Config.Indicator,
    private val strokeWidth: Float,
    private val pageModel: PagerModel
    ) {
    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Reading intValue during composition subscribes this item, so it recomposes when the
        // selection moves.
        val currentIndex = pagerState.intValue
        if (index == currentIndex) {
            // AnimatedContent animates between old and new index values and hands the current
            // target to the selected content.
            AnimatedContent(
                targetState = pagerState.intValue,
                label = ""
            ) { targetIndex ->
                SelectedItemContent(
                    dotSize, indicator
                ).invoke(this, targetIndex)
            }
        } else
            Box(modifier = Modifier.size(dotSize.dp).clip(CircleShape)) {
                Row(modifier = Modifier.fillMaxWidth(1f)) {
                    val itemModifier = Modifier.fillMaxSize(1f)
                    Canvas(
                        modifier = itemModifier
                            .applyThemeBackground(indicator.unselectedColorDark, indicator.unselectedColor),
                        onDraw = remember(indicator, strokeWidth) {
                            // Keyed on indicator and strokeWidth, so the draw callback is built
                            // again only when one of them changes, not on every recomposition.
                            IndicatorBorderDraw(strokeWidth, indicator)
                        }
                    )
                }
            }
        // Example: with pageCount 4, indices 0 to 2 get a trailing spacer and index 3 does not.
        if (index != pageModel.pageCount - 1)
            Spacer(modifier = Modifier.width(spacing.dp))
    }
}
