/*
 * Draws a full-width cell as the cell image with a bottom-aligned column of date, title and spot
 * laid over it. Before layout it decides from the title config and card data whether the title
 * counts as shown, and that choice selects the gradient behind the column. The column's bottom
 * padding depends on whether the indicator sits over the image.
 */
package app.ui.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.applyPadding as imagePadding
import com.brivotor.core.util.scaledDp
import app.ui.skeleton.CellImage
import app.ui.theme.GradientMidColor

internal val CellLayoutA: @Composable (CellData) -> Unit = { cellData ->
    val config = cellData.config

    val isTitleVisible = config.title.isActive && !cellData.cardData.title.isNullOrEmpty()

    var isTitleVisible2 = isTitleVisible
    if (isTitleVisible2) {
        // When checkShowTitle is set, the card's showTitle decides, and a null value counts as
        // true; otherwise an active, non-empty title stays visible. Example: isActive true, a
        // non-empty title, checkShowTitle true and showTitle false give false, so no dark
        // gradient.
        isTitleVisible2 =
            if (cellData.config.title.checkShowTitle) cellData.cardData.showTitle ?: true else true
    }

    // The gradient is only drawn when it is enabled and the title is shown.
    val gradientColorStops =
        if (config.title.gradient && isTitleVisible2) {
            // Transparent at the top, the mid colour at 20% of the column height, and black at the
            // bottom.
            arrayOf(
                0f to Color.Transparent,
                0.2f to GradientMidColor,
                1f to Color.Black
            )
        } else {
            // Two transparent stops keep the same brush call while drawing nothing visible.
            arrayOf(
                0f to Color.Transparent,
                1f to Color.Transparent
            )
        }

    val modifier: Modifier = Modifier.fillMaxWidth()

    Box(modifier = modifier) {
        // Drawn first, so the text column, as the later child of the Box, is drawn on top of it.
        CellImage(cellData)

        val start = scaledDp(4f)
        val top = scaledDp(3f)
        val end = scaledDp(4f)
        val isOverImage = config.indicator.isOverImage
        val bottomOverImage = scaledDp(8f)
        val bottomBelowImage = scaledDp(3f)

        // The image padding comes before the background, so it applies to the gradient as well.
        // The padding after align only insets the text. An endY of Float.POSITIVE_INFINITY
        // stretches the gradient over the column's full height. Bottom padding is 8 scaled dp with
        // the indicator over the image, 3 otherwise.
        Column(
            modifier = Modifier
                .imagePadding(config.image.padding)
                .background(
                    brush = Brush.verticalGradient(
                        *gradientColorStops,
                        startY = 0f,
                        endY = Float.POSITIVE_INFINITY
                    )
                )
                .align(Alignment.BottomStart)
                .padding(
                    start = start,
                    top = top,
                    end = end,
                    bottom = if (!isOverImage) bottomBelowImage else bottomOverImage
                ),
            verticalArrangement = Arrangement.spacedBy(scaledDp(1f))
        ) {
            // Call order sets the top-to-bottom order, with 1 scaled dp between items.
            renderDate(cellData)
            renderTitle(cellData)
            renderSpot(cellData)
        }
    }
}
