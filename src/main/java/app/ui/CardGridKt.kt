@file:JvmName("CardGridKt")

package app.ui

import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.LazyItemCounter
import com.brivotor.core.util.UiHelper
import lazyitems.LazyItemContent

fun l0.b0_2.addCardGrid(
    data: Data,
    cardDataList: List<CardData>,
    onCellClick: s1.d_2
) {
    // Without a config, nothing is added, not even the footer.
    val config = data.config ?: return

    // Keys line up with cardDataList by index. A missing external still adds an entry, so the
    // indexes stay aligned.
    val keyList = ArrayList<String>()
    for (cd in cardDataList) {
        keyList.add(cd.external ?: "")
    }

    val columnCount = config.widget.columnCount
    val padding = config.widget.padding
    val spacerWidth = UiHelper.dpFromInt(config.cell.spacer)
    val titleSpacer = config.widgetTitle.spacer
    val hasTitleText = config.widgetTitle.text.length > 0 || config.widgetTitle.icon.isActive

    // Column genişliğini hesapla ----------------------------------------------------------
    val firstColumnWidth = kotlin.jvm.internal.c0_2()
    firstColumnWidth.b = UiHelper.widthFractionToDp(1.0f)
    // For example, width 360, padding 16 and 16, spacer 8 and 2 columns give (360-32-8)/2 = 160. A
    // column count of 1 or less keeps the full width.
    if (columnCount > 1) {
        firstColumnWidth.b = (UiHelper.widthFractionToDp(1.0f) - UiHelper.dpFromInt(padding.left) - UiHelper.dpFromInt(padding.right) - spacerWidth) /
                columnCount
    }

    UiHelper.addContentSection(this, false, s1.d_2(-976301538, WidgetPaddingContent(config, hasTitleText, titleSpacer, padding), true))

    // chunked throws when columnCount is below 1. The last row can hold fewer cells than
    // columnCount.
    cardDataList.chunked(columnCount).forEachIndexed { currentRowIdx, cells ->
        val rowContent = s1.d_2(
            1406370583,
            CardGrid(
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
            ),
            true
        )
        // The counter rises once per row and once more for the footer.
        LazyItemCounter.count++
        d(s1.d_2(708309262, LazyItemContent(rowContent), true))
    }

    val footer = s1.d_2(
        1871351125,
        TextLabelFooter(config),
        true
    )
    LazyItemCounter.count++
    d(s1.d_2(708309262, LazyItemContent(footer), true))
}
