/*
 * Builds a CellData for the card at one index, attaches the shared config, the position and
 * externalList, and passes it to the caller's cellContent composable.
 */
package app.ui

import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import androidx.compose.runtime.Composable

class CardCellList(
    private val cards: List<CardData>,
    private val config: Config,
    private val externalList: ArrayList<String>,
    private val cellContent: @Composable (CellData) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        // An index outside cards throws here.
        val cellData = CellData(cardData = cards[index])
        cellData.config = config
        cellData.position = index
        cellData.externalList = externalList
        cellContent(cellData)
    }
}
