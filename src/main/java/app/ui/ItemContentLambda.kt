package app.ui

import android.app.RemoteAction
import androidx.compose.runtime.Composable
import app.ui.skeleton.CellImage
import com.brivotor.core.domain.cellmodel.CellData

/**
 * Content that draws the image of the given cell.
 */
fun cellImageContent(cellData: CellData): @Composable () -> Unit = {
    CellImage(data = cellData)
}

/**
 * Label of the given remote action.
 */
fun remoteActionLabel(action: RemoteAction): @Composable () -> String = {
    action.title.toString()
}
