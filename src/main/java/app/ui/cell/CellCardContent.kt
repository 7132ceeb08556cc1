/*
 * Renders a card cell as a full image with a column laid over its bottom-start corner, holding the
 * indicator content and the details. The title flag is worked out first because it decides both
 * whether the overlay gets a dark gradient and what the indicator content shows. This way the
 * overlay darkens only when a title will actually be shown.
 */
package app.ui.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.skeleton.CellImage
import app.ui.skeleton.ContentSurface
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.percentWidthToDp

object CellCardContent {
    val cardContentLambda: @Composable (CellData) -> Unit =
        { cellData ->
            val config = cellData.config
            var showTitleOptimized = false
            if (config.title.isActive) {
                if (!cellData.cardData.title.isNullOrEmpty()) {
                    // A title is shown only when the title config is active and the card has a
                    // non-empty title. If checkShowTitle is set, the card's showTitle decides, and
                    // null counts as shown. Example: title "News", checkShowTitle true, showTitle
                    // null gives true, while showTitle false gives false.
                    showTitleOptimized = if (cellData.config.title.checkShowTitle) cellData.cardData.showTitle ?: true else true
                }
            }
            val showGradient = config.title.gradient && showTitleOptimized
            val baseColor = Color.Black
            val transparent = d2.v_2.j
            // Without a gradient both ends of the brush are the same color
            val buttonGradient =
                d2.q_2.a_2.a(listOf(transparent, if (showGradient) baseColor else transparent))

            Box(
                modifier = androidx.compose.foundation.layout.f_2.e(1.0f, Modifier),
            ) {
                // The image is composed first, so the column declared after it is drawn on top of
                // it inside the Box.
                CellImage(cell = cellData)

                Column(
                    modifier =
                        Modifier
                            .applyPadding(config.image.padding)
                            .background(brush = buttonGradient, alpha = 0.75f)
                            .align(androidx.compose.ui.Alignment.BottomStart)
                            .padding(percentWidthToDp(2.0f)),
                    verticalArrangement = j0.b_2.k(percentWidthToDp(1.5f), androidx.compose.ui.Alignment.CenterVertically),
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    // The line count is held with remember in this column's composition and passed
                    // down as mutable state, so its value survives recomposition.
                    val lineCount = remember { mutableIntStateOf(0) }
                    ContentSurface {
                        CellIndicatorContent(
                            showTitle = showTitleOptimized,
                            config = config,
                            cell = cellData,
                            lineCount = lineCount,
                        )
                    }
                    CellDetails(cellData)
                }
            }
        }
}
