package ui.screen.builder

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import app.image.ImageComposables
import app.request.BaseViewModel
import app.ui.cell.drawBookmarkCell
import com.brivotor.core.domain.cellmodel.CellData

/**
 * Renders a bookmark cell for the given view model when [type] is 0, otherwise draws the given drawable.
 */
class CellContentRenderer(private val type: Int, private val content: Any?) :
    @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(cellData: Any?) {
        when (type) {
            // For type 0, cellData must be CellData and content a BaseViewModel. For any other type,
            // content must be a Drawable and cellData is ignored. Otherwise the casts throw.
            0 -> drawBookmarkCell(cellData as CellData, content as BaseViewModel<Any>?)
            else -> ImageComposables.drawableImage(content as Drawable)
        }
    }
}
