/*
 * Renders a data block's cards as one full-width bordered card holding a paged indicator, with one
 * page per card entry. The config supplies pager timing and looping, border, corner radius, theme
 * background and padding. Each page wraps its entry in a CellData carrying the shared config, its
 * page index and the list of external links, then hands it to the caller's cellRenderer.
 */
package app.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose2.CustomIndicator
import app.ui.compose2.PagerModel
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.UiHelper.applyPadding
import com.brivotor.core.util.UiHelper.applyThemeBackground

@Composable
fun CardList(
    data: Data,
    cellRenderer: @Composable (CellData) -> Unit
) {
    val dataList = data.cardData
    // Null or empty card data emits nothing, so the page lookups below always have at least one
    // entry.
    if (dataList.isNullOrEmpty()) return
    val config = data.config

    // With no config nothing is emitted either, even when cards exist.
    if (config != null) {
        // Only cards with a non-null external are kept, so this list can be shorter than dataList
        // and its positions need not match card indexes.
        val externalLinks = dataList.filter { it.external != null }.map { card ->
            card.external ?: ""
        } as ArrayList<String>

        // The interval is multiplied by 1000, so an interval of 3 becomes 3000L. Looping is forced
        // off when there is exactly one card, whatever the config says.
        val widgetState = PagerModel(
            dataList.size,
            config.widget.interval * 1000L,
            config.widget.autoSlide,
            if (dataList.size == 1) false else config.widget.infinityLoop,
            config.indicator.isOverImage,
            config.indicator
        )

        // dış border şeffaflık
        val parsedBorderColor = UiHelper.parseColor(config.cell.borderColor)
        val borderColor = if (config.cell.borderIsActive) parsedBorderColor else Color.Transparent

        val shape = RoundedCornerShape(UiHelper.quarterUnitsToDp(config.cell.radius))

        // Without an active border the stroke width is zero
        val activeBorderWidth = UiHelper.percentWidthToDp(0.125f)
        val border = BorderStroke(
            if (config.cell.borderIsActive) activeBorderWidth else 0.dp,
            borderColor
        )

        Card(
            modifier = Modifier
                .fillMaxWidth(1f)
                .applyThemeBackground(
                    config.widget.bgColorDark,
                    config.widget.bgColorLight
                )
                .applyPadding(config.widget.padding),
            shape = shape,
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            border = border
        ) {
            CustomIndicator(
                widgetState,
                config,
                UiHelper.percentWidthToDp(8.0F).value,
                1
            ) { index ->
                val cellData = CellData(cardData = dataList[index]).apply {
                    // Every page shares the same externalLinks list instance, while each page gets
                    // its own CellData.
                    this.config = config
                    position = index
                    this.externalList = externalLinks
                }
                cellRenderer(cellData)
            }
        }
    }
}
