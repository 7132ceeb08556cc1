/*
 * Builds the visible parts of a list cell from CellData and its config. CellCard wraps its content
 * in renderClickableCell. It shows a date badge, adds a "Şimdi" label while cardData.isLive is
 * true, and puts the category chip below them. CellFooter stacks the category chip and the date in
 * a padded column. Sizes go through scaledDp and scaledFontSize, and colours are chosen between
 * each config's dark and light values with themedColor.
 */
package app.ui.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.lineHeightOf
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.scaledFontSize
import com.brivotor.core.util.getThemeColor as themedColor
import com.brivotor.core.util.toTextUnit
import app.ui.theme.fontFamilyOf

@Composable
fun CellCard(data: CellData) {
    val config = data.config

    // The lambda's cellData feeds the render helpers, while config and the live flag are read from
    // the outer data.
    renderClickableCell(data) { cellData ->
        Row(
            modifier = Modifier.height(IntrinsicSize.Max)
        ) {
            // The outer column takes the row's full width, and its items are arranged with
            // SpaceBetween.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = scaledDp(0f)),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Children in this inner column are spaced 1.5 scaled dp apart.
                Column(
                    verticalArrangement = Arrangement.spacedBy(scaledDp(1.5f))
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Dark and light colours are used for the live badge, and the deselect
                        // pair is used otherwise.
                        val bgAltColor = themedColor(
                            config.date.bgColorDark,
                            config.date.bgColorLight
                        )

                        val bgOtherColor = themedColor(
                            config.date.bgColorDarkDeselect,
                            config.date.bgColorLightDeselect
                        )

                        // Comparing with true makes a null isLive count as not live. So null and
                        // false both pick bgOtherColor.
                        val bgColor = if (data.cardData.isLive == true) bgAltColor else bgOtherColor

                        // Date badge, highlighted while the item is live
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(scaledDp(0.5f)))
                                .background(bgColor)
                                .padding(horizontal = scaledDp(1f)),
                            contentAlignment = Alignment.Center
                        ) {
                            // Gets the same live test as the badge colour, drawn horizontally
                            // inside the badge.
                            renderDate(
                                data = cellData,
                                isHorizontal = true,
                                isLive = data.cardData.isLive == true
                            )
                        }

                        // Live label
                        if (data.cardData.isLive == true) {
                            // The font size is config.spot.fontSize scaled and then converted to a
                            // TextUnit. The line height is derived from that same converted size,
                            // so the two stay in step.
                            Text(
                                text = "Şimdi",
                                fontSize = toTextUnit(scaledFontSize(config.spot.fontSize)),
                                fontFamily = fontFamilyOf(config.spot.fontType),
                                lineHeight = lineHeightOf(toTextUnit(scaledFontSize(config.spot.fontSize))),
                                color = themedColor(config.spot.fontColorDark, config.spot.fontColorLight),
                                modifier = Modifier.padding(start = scaledDp(1.5f))
                            )
                        }
                    }

                    // Category chip
                    renderCategory(cellData)
                }
            }
        }
    }
}



/**
 * Shows category and date without any click handling of its own.
 */
@Composable
fun CellFooter(
    cellData: CellData
) {
    // No click of its own: a tap reaches the cell around the footer, which holds the row's click item.
    Box {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Uses 4 scaled dp of padding around the column and 2 scaled dp between the chip and
            // the date.
            Column(
                modifier = Modifier.padding(scaledDp(4f)),
                verticalArrangement = Arrangement.spacedBy(scaledDp(2f))
            ) {
                // Category chip
                renderCategory(cellData)

                // Only the data is passed here, so the other parameters keep renderDate's
                // defaults.
                renderDate(cellData)
            }
        }
    }
}
