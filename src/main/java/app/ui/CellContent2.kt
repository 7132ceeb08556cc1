package app.ui

import androidx.compose.runtime.Composable
import app.ui.cell.ShowCellPrimary as cellRenderer
import com.brivotor.core.domain.cellmodel.CellData

/**
 * Renders the content of a cell from its [CellData].
 *
 * @param data The `CellData` object containing the data for the cell.
 */
class CellContent2() {
    @Composable
    operator fun invoke(data: CellData) {
        cellRenderer(data)
    }
}
