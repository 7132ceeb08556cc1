package ui.screen.builder

import androidx.compose.runtime.Composable
import app.ui.cell.CellCard
import app.ui.cell.CellLayoutWithImagePadding
import app.ui.cell.CellLayoutWithWidgetMore
import app.ui.cell.ShowCellPrimary
import app.ui.cell.ShowCellSecondary
import app.ui.cell.drawLiveCell
import app.ui.cell.drawSimpleCell
import app.ui.cell.drawReminderCell
import app.ui.skeleton.CellImage
import app.ui.cell.CellLayout
import app.ui.cell.renderCell
import com.brivotor.core.domain.cellmodel.CellData

/**
 * Each renderer passes its CellData unchanged to a single cell composable, so a cell type can be
 * pointed at a different drawing by changing one value.
 */
object BuilderComposables {
    val newsCellViewRenderer: @Composable (CellData) -> Unit = {
        renderCell(it)
    }

    val cellCardRenderer: @Composable (CellData) -> Unit = {

        CellCard(it)

    }

    val showCellPrimaryRenderer: @Composable (CellData) -> Unit = {
        ShowCellPrimary(it)
    }

    val showCellSecondaryRenderer: @Composable (CellData) -> Unit = {
        ShowCellSecondary(it)
    }

    val cellImageRenderer: @Composable (CellData) -> Unit = {
        CellImage(it)
    }

    val cellVideoRenderer: @Composable (CellData) -> Unit = {
        // Draws nothing: CellVideo is not in the build. CellVideo(it)
    }

    val cellLayoutRenderer: @Composable (CellData) -> Unit = {
        CellLayout(it)
    }

    val cellLayoutWithWidgetMoreRenderer: @Composable (CellData) -> Unit = {
        CellLayoutWithWidgetMore(it)
    }

    val cellLayoutWithImagePaddingRenderer: @Composable (CellData) -> Unit = {
        CellLayoutWithImagePadding(it)
    }

    val cellButtonRenderer: @Composable (CellData) -> Unit = {
        // Draws nothing: CellButton is not in the build. CellButton(it)
    }

    val liveCellRenderer: @Composable (CellData) -> Unit = {
        drawLiveCell(it)
    }

    val cellCardItemRenderer: @Composable (CellData) -> Unit = {
        // Draws nothing: CellCardItem is not in the build. CellCardItem(it)
    }

    val reminderCellRenderer: @Composable (CellData) -> Unit = {
        drawReminderCell(it)
    }

    val cellButtonRowRenderer: @Composable (CellData) -> Unit = {
        // Draws nothing: CellButtonRow is not in the build. CellButtonRow(it)
    }

    val cellButtonPrimaryRenderer: @Composable (CellData) -> Unit = {
        // Draws nothing: CellButtonPrimary is not in the build. CellButtonPrimary(it)
    }

    val cellButtonSecondaryRenderer: @Composable (CellData) -> Unit = {
        // Draws nothing: CellButtonSecondary is not in the build. CellButtonSecondary(it)
    }

    val simpleCellRenderer: @Composable (CellData) -> Unit = {
        drawSimpleCell(it)
    }

    /**
     * Draws with the same CellImage as cellImageRenderer, so logo cells and image cells render
     * identically.
     */
    val logoCellRenderer: @Composable (CellData) -> Unit = {
        CellImage(it)
    }
}
