/*
 * Shows a list of cards as Column content, paged by a PagerState the caller owns. For each page
 * index it builds a CellData from that card with the shared config, the page index and the
 * external list. It then renders it through BuilderComposables.cellRenderer.
 */
package app.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import ui.screen.builder.BuilderComposables
import app.pager.CustomIndicator
import app.ui.compose2.PagerModel
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config

class CardWidgetWithLayout(
    private val widgetState: PagerModel,
    private val config: Config,
    private val cards: List<CardData>,
    private val layoutState: PagerState,
    private val index: Int,
    private val externalList: ArrayList<String>
) {
    /**
     * As a ColumnScope extension, Content can only be called from inside a Column's content.
     */
    @Composable
    fun ColumnScope.Content() {
        CustomIndicator(
            widgetState,
            config,
            items = cards,
            pagerState = layoutState,
            index = index
        ) { cellIndex ->
            val cellData = CellData(data = cards[cellIndex]).apply {
                // The labelled this is needed because inside apply a bare config would resolve to
                // the CellData's own property.
                this.config = this@CardWidgetWithLayout.config
                position = cellIndex
                this.externalList = this@CardWidgetWithLayout.externalList
            }
            BuilderComposables.cellRenderer(cellData)
        }
    }
}
