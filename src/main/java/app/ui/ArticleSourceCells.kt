/*
 * Lays out article sources as a grid of clickable cells. showDetailData gives up unless the Data
 * has card data and a config, then wraps the sources in a padded, themed column. Inside that
 * column, showArticleSources splits them into rows of one or two equal-width columns with gaps
 * between them. Each source is drawn through showCell as a clickable SourceCellContent.
 */
@file:JvmName("ArticleSourceCells")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.cell.renderClickableCell
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.cellmodel.DetailSource
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.widthFractionToDp
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.applyPadding

@Composable
fun showArticleSources(articleSourceInfo: List<DetailSource>, config: Config) {
    val datas = config.widget.padding
    val spacing = scaledDp(config.cell.spacer)

    // A single source takes the whole row; otherwise two go per row, so three sources give rows
    // [a, b] and [c], and the last item keeps half width.
    val columns = if (articleSourceInfo.size == 1) 1 else 2
    val rows = articleSourceInfo.chunked(columns)

    rows.forEachIndexed { index, rowItems ->
        Row(
            modifier = Modifier.applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The columns share the screen width left after the widget padding and the gap between them
            val itemWidth = (widthFractionToDp(1f) - scaledDp(datas.left) - scaledDp(datas.right) - spacing * (columns - 1)) / columns
            // For example, a width of 360, paddings of 16 and a spacing of 8 give (360 - 16 - 16 -
            // 8) / 2 = 160 per column.
            rowItems.forEach { source ->
                Box(modifier = Modifier.width(itemWidth), propagateMinConstraints = true) {
                    CellData(cardData = source).config = config
                    val cellData = CellData(cardData = source)
                    // The config is set on the cell before showCell gets it.
                    cellData.config = config
                    // The agency flag is passed on separately from the cell data.
                    showCell(cellData, isAgencyTag = source.isAgency)
                }
            }
        }
        // Rows are separated by a gap, none after the last one
        if (articleSourceInfo.chunked(columns).size != index + 1) {
            Spacer(modifier = Modifier.height(spacing))
        }
    }
}

@Composable
private fun showCell(cellData: CellData, isAgencyTag: Boolean?) {
    renderClickableCell(cellData) {
        // it is the value renderClickableCell hands to its content lambda.
        SourceCellContent(it, isAgency = isAgencyTag)
    }
}

@Composable
fun showDetailData(data: Data) {
    // Nothing is drawn when cardData is null or empty or config is null.
    if (data.cardData.isNullOrEmpty()) return
    val config = data.config ?: return
    // A null sourcesInfo or source list also draws nothing; an empty list draws the column with no
    // rows.
    data.sourcesInfo?.articleSourceInfo?.let { articleSourceInfo ->
        Column(
            modifier = Modifier
                .applyPadding(config.widget.padding)
                .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
        ) {
            showArticleSources(articleSourceInfo, config)
        }
    }
}
