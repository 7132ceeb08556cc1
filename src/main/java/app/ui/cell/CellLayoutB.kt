/*
 * Draws a full-width cell as the cell image with a bottom-aligned column holding the title above
 * the date and no spot line. It decides title visibility and the gradient behind the column the
 * same way CellLayoutA does. The column's bottom padding follows whether the indicator is over the
 * image.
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

internal val CellLayoutB: @Composable (CellData) -> Unit = { cellData ->
    val config = cellData.config

    val isTitleVisible = config.title.isActive && !cellData.cardData.title.isNullOrEmpty()

    var isTitleVisible2 = isTitleVisible
    if (isTitleVisible2) {
        // With checkShowTitle set, the card's showTitle decides and null counts as true. Example:
        // an active, non-empty title with showTitle false is hidden from the gradient check,
        // giving transparent stops.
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
            // Fully transparent, so the text sits straight on the image.
            arrayOf(
                0f to Color.Transparent,
                1f to Color.Transparent
            )
        }

    Box(modifier = Modifier.fillMaxWidth()) {
        // The first child of the Box, so the text column is drawn over it.
        CellImage(cellData)

        val start = scaledDp(4.0f)
        val top = scaledDp(3.0f)
        val end = scaledDp(4.0f)
        val isOverImage = config.indicator.isOverImage
        val bottomOverImage = scaledDp(8.0f)
        val bottomBelowImage = scaledDp(3.0f)

        // The image padding precedes the background, so it applies to the gradient too. The
        // padding after align only insets the text. The infinite endY spreads the gradient across
        // the column's whole height. Bottom padding is 8 scaled dp when the indicator is over the
        // image and 3 when it is not.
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
            verticalArrangement = Arrangement.spacedBy(scaledDp(1.0f))
        ) {
            // The title is placed first and the date under it, with 1 scaled dp between them.
            renderTitle(cellData)

            renderDate(cellData)
        }
    }
}
