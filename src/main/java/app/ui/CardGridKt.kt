/*
 * Adds a widget's card grid to a lazy list as a run of sections: a padding and title section
 * first, then one section per row of cards, then the footer. Cards are split into rows of
 * columnCount. Every row gets the same shared column width, the whole card list and the full key
 * list, so a row can locate its cards by its own index.
 */
@file:JvmName("CardGridKt")

package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.cell.renderWidgetMore
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.widthFractionToDp
import kotlin.jvm.internal.Ref

fun LazyListScope.addCardGrid(
    data: Data,
    cardDataList: List<CardData>,
    onCellClick: @Composable (CellData) -> Unit
) {
    // With no config nothing is added at all, not even the header or footer section.
    val config = data.config ?: return

    val keyList = ArrayList<String>()
    for (cd in cardDataList) {
        // A card with no external value gets an empty key, so several cards can end up sharing the
        // same key.
        keyList.add(cd.external ?: "")
    }

    val columnCount = config.widget.columnCount
    val padding = config.widget.padding
    val spacerWidth = UiHelper.dpFromInt(config.cell.spacer)
    val titleSpacer = config.widgetTitle.spacer
    val hasTitleText = config.widgetTitle.text.length > 0 || config.widgetTitle.icon.isActive

    // Column genişliğini hesapla ----------------------------------------------------------
    val firstColumnWidth = Ref.ObjectRef<Dp>()
    firstColumnWidth.element = widthFractionToDp(1.0f)
    // A single column takes the full width with nothing removed. For more columns the padding and
    // spacers are removed first: full width 360, padding 16 and 16, spacer 8 and three columns
    // give (360 - 32 - 16) / 3 = 104.
    if (columnCount > 1) {
        firstColumnWidth.element = (widthFractionToDp(1.0f) - UiHelper.dpFromInt(padding.left) - UiHelper.dpFromInt(padding.right) - spacerWidth * (columnCount - 1)) /
                columnCount
    }

    UiHelper.addContentSection(this, false) { WidgetPaddingContent(config, hasTitleText, titleSpacer, padding) }

    // chunked needs columnCount above zero, and the last row may be short: seven cards in three
    // columns give rows of 3, 3 and 1.
    cardDataList.chunked(columnCount).forEachIndexed { currentRowIdx, cells ->
        val rowContent = CardGrid(
            config,
            padding,
            spacerWidth,
            cardDataList,
            columnCount,
            currentRowIdx,
            cells,
            firstColumnWidth,
            keyList,
            onCellClick
        )
        UiHelper.addContentSection(this, false) { rowContent() }
    }

    UiHelper.addContentSection(this, false) { TextLabelFooter(config) }
}

/**
 * Under the grid, the widget's "more" link, for a widget without a title bar to carry it.
 */
@Composable
fun TextLabelFooter(config: Config) {
    val hasTitleText = config.widgetTitle.text.length > 0 || config.widgetTitle.icon.isActive
    if (!hasTitleText) {
        renderWidgetMore(config, config.widgetTitle.text)
    }
}
