/*
 * Holds a cell's data and renders its category chip when invoked.
 */
package app.ui.cell

import androidx.compose.runtime.Composable
import com.brivotor.core.domain.cellmodel.CellData

class CellFooterLambda(val cellData: CellData) {
  @Composable
  operator fun invoke() {
    renderCategory(cellData)
  }
}
