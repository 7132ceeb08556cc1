package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.quarterUnitsToDp

/**
 * Renders one row of a card grid. rows is the index of this row: it feeds the cell positions and
 * the last-row check.
 */
class CardGrid(
    @JvmField val config: Config,
    @JvmField val padding: Config.Padding,
    val spacing: Dp,
    @JvmField val cards: List<CardData>,
    @JvmField val columns: Int,
    @JvmField val rows: Int,
    @JvmField val rowCards: List<CardData>,
    @JvmField val width: kotlin.jvm.internal.Ref.ObjectRef<Dp>,
    @JvmField val cellList: List<String>,
    @JvmField val onCellClick: @Composable (CellData) -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val companion = Modifier
        val background = UiHelper.themedBackground(companion, config.widget.bgColorDark, config.widget.bgColorLight)
        // Only left and right padding are applied. Top and bottom stay 0.
        val paddedModifier = background.padding(start = quarterUnitsToDp(padding.left), end = quarterUnitsToDp(padding.right))

        // Outer column
        Column(modifier = paddedModifier) {
            // Row of cells
            Row(horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.Top) {
                // Each card gets its own box, so the number of boxes equals rowCards.size.
                rowCards.forEachIndexed { index, data ->
                    Box(modifier = companion.width(width.element), propagateMinConstraints = true) {
                        // A new CellData is built on every run. It carries config, its grid
                        // position and the full cellList for onCellClick.
                        val cellData = CellData(cardData = data)
                        cellData.config = config
                        // This is the index of the cell in the whole grid. For example, columns 3,
                        // rows 2 and index 1 give 3 * 2 + 1 = 7.
                        cellData.position = columns * rows + index
                        cellData.externalList = cellList
                        onCellClick(cellData)
                    }
                }
            }

            // Spacer below every row except the last one. The spacer is skipped when rows + 1
            // equals the chunk count, which means this is the last row. With 7 cards and 3
            // columns there are 3 chunks, so only rows 2 gets no spacer. If columns is 0 or
            // less, chunked throws.
            if (cards.chunked(columns).size != rows + 1) {
                Spacer(companion.height(spacing))
            }
        }
    }
}
