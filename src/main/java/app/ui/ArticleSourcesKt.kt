/*
 * Renders a widget that lists an article's sources, one clickable titled cell per source.
 * SourcesWidget draws nothing unless there is non-empty card data, a config and source info. It
 * then wraps ArticleSourceList in a padded Column with a themed background. ArticleSourceList
 * gives each source its own Row on the cell background and puts config-sized spacers between rows.
 */
@file:JvmName("ArticleSourcesKt")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.cellmodel.DetailSource
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.applyPadding as PaddingModifier
import com.brivotor.core.util.applyThemeBackground as ThemeBackgroundModifier
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.toDp as quarterUnitsToDp
import app.ui.cell.renderClickableCell
import app.ui.cell.renderTitle

@Composable
fun ArticleSourceList(articleSourceInfo: List<DetailSource>, config: Config) {
    articleSourceInfo.forEachIndexed { index, source ->
        Row(
            modifier = Modifier.applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each source gets a fresh CellData built from the shared config, with the source
            // itself as cardData.
            SourceCell(CellData(config = config, cardData = source), source.isAgency)
        }
        // Adds a spacer only between rows. With 3 sources, indices 0 and 1 get one, while index 2
        // (size 3 == index + 1) does not.
        if (articleSourceInfo.size != index + 1) Spacer(modifier = Modifier.height(config.cell.spacer.quarterUnitsToDp()))
    }
}

@Composable
fun SourceCell(cellData: CellData, isAgency: Boolean?) {
    // isAgency is handed on as given, so it can be null.
    renderClickableCell(cellData) { SourceCellContent(it, isAgency) }
}

/** A source cell's content: the source's name in the cell's title style. */
@Composable
fun SourceCellContent(data: CellData, isAgency: Boolean?) {
    renderTitle(data)
}

@Composable
fun SourcesWidget(data: Data) {
    val cardData = data.cardData
    // cardData only gates whether the widget appears; the rows come from sourcesInfo.
    if (cardData.isNullOrEmpty()) return
    val config = data.config ?: return
    // A null at any step on the way to articleSourceInfo ends the composable with nothing drawn.
    val cardSource = data.sourcesInfo?.articleSourceInfo ?: return
    val padding = config.widget.padding

    // PaddingModifier and ThemeBackgroundModifier are import aliases for applyPadding and
    // applyThemeBackground.
    Column(modifier = Modifier.PaddingModifier(padding)
        .ThemeBackgroundModifier(config.widget.bgColorDark, config.widget.bgColorLight)
    ) {
        ArticleSourceList(cardSource, config)
    }

}
