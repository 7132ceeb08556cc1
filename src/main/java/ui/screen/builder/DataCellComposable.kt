package ui.screen.builder

import androidx.compose.runtime.Composable
import app.ui.cell.drawWatchableCell
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Data

/**
 * Wrapper composable for the data cell, invoking the draw function within the cell data context.
 */
class DataCellComposable(private val data: Data) : @Composable (CellData) -> Unit {
    @Composable
    override fun invoke(cellData: CellData) {
        // Draws data as a watchable cell with cellData as receiver, wrapped as a composable lambda.
        drawWatchableCell(cellData, data)
    }
}
