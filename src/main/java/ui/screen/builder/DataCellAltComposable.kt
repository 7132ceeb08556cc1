package ui.screen.builder

import androidx.compose.runtime.Composable
import app.ui.cell.renderNewsCell
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Data

/**
 * Wrapper composable for the data alternative cell, invoking the render function within the cell data context.
 */
class DataCellAltComposable(private val data: Data) : @Composable (CellData) -> Unit {
    @Composable
    override fun invoke(cellData: CellData) {
        // Has the same shape as DataCellComposable, but renders data as a news cell instead.
        renderNewsCell(cellData, data)
    }
}
