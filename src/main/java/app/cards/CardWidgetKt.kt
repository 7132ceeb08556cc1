/*
 * Renders a paged card widget: an optional header, then a bordered Card whose pages
 * CustomIndicator draws from Data.cardData. Nothing is drawn when config is null or there are no
 * cards. Pager behaviour comes from a PagerModel built from the widget and indicator settings, and
 * the optional PagerState is passed through to CustomIndicator. Top spacing is split between the
 * outer Box and the Card, depending on usesInnerPadding and on whether a header is shown.
 */
package app.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.quarterUnitsToDp as dpToPx
import com.brivotor.core.util.parseColor
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.applyThemeBackground as themeBackground
import app.ui.skeleton.CellImage
import app.ui.common.hasTopPadding as usesInnerPadding
import app.ui.compose2.CustomIndicator
import app.ui.compose2.PagerModel
import app.ui.card.drawCardTitle
import app.ui.card.drawWidgetHeader

@Composable
fun CardWidget(
    data: Data,
    filteredData: PagerState?,
    index: Int,
) {
    val config = data.config
    if (config != null) {
        val prevData = data.cardData
        if (prevData.isNullOrEmpty()) return

        // Only cards with an external link contribute to the list
        val externalList = prevData.filter { it.external != null }.map { it.external ?: "" }
        val size = prevData.size
        // A single card turns infinite looping off: with 1 card infinityLoop is false whatever
        // config says, and with 3 cards it follows config.widget.infinityLoop.
        val isActive = prevData.size != 1
        val infinityLoop = if (!isActive) false else config.widget.infinityLoop
        val backSlide = config.widget.autoSlide
        val imageHeight = config.indicator.isOverImage
        // Interval seconds become milliseconds, and autoSlide, isOverImage and the indicator
        // config are passed in positional order.
        val pagerModel = PagerModel(size, config.widget.interval * 1000L, backSlide, infinityLoop, imageHeight, config.indicator)

        val isBorder = config.cell.borderIsActive
        // The colour is parsed even when the border is off and is then replaced by transparent; in
        // that case the border width set on the Card is also 0.dp.
        val borderColor = parseColor(config.cell.borderColor).let {
            if (isBorder) {
                it
            } else {
                Color.Transparent
            }
        }
        val padding = config.widget.padding
        // The header is shown when the title text is non-empty or when the icon or logo is active.
        val resources = config.widgetTitle.text.isNotEmpty() || config.widgetTitle.icon.isActive || config.widgetTitle.logo.isActive
        val cellType = config.widgetTitle.spacer
        val bgImage = config.widget.bgImage

        // When the top padding is applied inside the card, the outer box gets none
        val cardTopPadding = if (usesInnerPadding(config)) {
            // With a header, the gap is dpToPx of the spacer, or scaledDp(3f) when the spacer is 0
            // or less, in both padding modes; without a header, inner padding moves padding.top
            // onto the Card (top 4 gives dpToPx(4) here and 0 on the Box), while outer padding
            // leaves the Card at 0.dp.
            if (resources) {
                if (cellType > 0) dpToPx(cellType) else scaledDp(3f)
            } else {
                dpToPx(padding.top)
            }
        } else {
            if (resources) {
                if (cellType > 0) dpToPx(cellType) else scaledDp(3f)
            } else {
                0.dp
            }
        }

        // With a background image the Box stays transparent so the image shows; otherwise the
        // theme colours fill it. The left and right padding go on the Card, not on this Box.
        Box(
            modifier = (
                if (!bgImage.isNullOrEmpty()) {
                    Modifier.background(Color.Transparent)
                } else {
                    Modifier.themeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
                }
                )
                .padding(
                    top = dpToPx(if (usesInnerPadding(config)) 0 else config.widget.padding.top),
                    bottom = dpToPx(padding.bottom)
                ),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The image is drawn before the Column, so the Box stacks the header and the card on
            // top of it.
            if (!config.widget.bgImage.isNullOrEmpty()) {
                CellImage(imageUrl = config.widget.bgImage)
            }
            Column {
                if (resources) {
                    drawWidgetHeader(config)
                }
                Card(
                    modifier = Modifier
                        .padding(
                            start = dpToPx(padding.left),
                            top = cardTopPadding,
                            end = dpToPx(padding.right)
                        ),
                    shape = RoundedCornerShape(dpToPx(config.cell.radius)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    border = BorderStroke(if (config.cell.borderIsActive) scaledDp(0.125f) else 0.dp, borderColor),
                ) {
                    // Pages index prevData directly, and externalList is passed whole; because it
                    // is filtered, it can be shorter than prevData.
                    CustomIndicator(pagerModel, config, pagerState = filteredData) { page ->
                        val cellData = CellData(cardData = prevData[page])
                        cellData.config = config
                        cellData.position = page
                        cellData.externalList = externalList
                        drawCardTitle(cellData)
                    }
                }
            }
        }
    }
}
