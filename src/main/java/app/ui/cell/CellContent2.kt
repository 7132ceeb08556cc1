/*
 * Exposes the three cell layouts as named properties of one object, each drawing a cell from its
 * CellData.
 */
package app.ui.cell

import androidx.compose.runtime.Composable
import com.brivotor.core.domain.cellmodel.CellData

object CellContent2 {

    val layoutA: @Composable (CellData) -> Unit = CellLayoutA

    val layoutB: @Composable (CellData) -> Unit = CellLayoutB

    val layoutC: @Composable (CellData) -> Unit = CellLayoutC

}
