/*
 * Builds a composable lambda that lays out one cell as a row: an optional image, then a column
 * holding the title and a description. Whether the image and the extra start gap appear depends on
 * hideImage and on the image's configured right padding.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cells.CellDescription
import cells.CellTitle
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.UiHelper
import app.ui.skeleton.CellImage

internal fun CellDataContent(hideImage: Boolean?): @Composable (CellData) -> Unit = { cellData ->
    val isBottom = cellData.config
    val title = cellData.cardData.department
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null hideImage counts as false, so the image is shown unless the caller passes true.
        if (hideImage == null || hideImage == false) {
            CellImage(cellData)
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(0f), Alignment.CenterVertically),
            modifier = if (hideImage == null || hideImage == false) {
                // No extra start gap when the image already has right padding
                Modifier.padding(start = if (isBottom.image.padding.right > 0) 0.dp else UiHelper.percentWidthToDp(3f))
            } else {
                Modifier.padding(start = 0.dp)
            }
        ) {
            CellTitle(cellData)
            // Overwrites the card's description with its department before CellDescription reads
            // it. CellTitle has already rendered, and the change stays on the shared cardData.
            cellData.cardData.description = title
            CellDescription(cellData)
        }
    }
}
