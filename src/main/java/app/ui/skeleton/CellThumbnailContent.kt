/*
 * Wraps one CellData as a composable function object that draws its card's thumbnail across the
 * full available area.
 */
package app.ui.skeleton

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.cellmodel.CellData

class CellThumbnailContent(
    private val cellData: CellData
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // When thumbnailImage is null nothing is emitted and the slot stays empty.
        cellData.cardData.thumbnailImage?.let { thumbnailUrl ->
            CellImage(
                modifier = Modifier.fillMaxSize(),
                imageUrl = thumbnailUrl
            )
        }
    }
}
