/*
 * Builds two clickable Compose cells that stack the cell image over a padded text column holding
 * the title and date, differing only in the order of those two. Padding comes from the image
 * config: a positive left or right value is converted by quarterUnitsToDp, otherwise
 * percentWidthToDp(4f) is used. The two text entries are spaced by percentWidthToDp(2f).
 */
package app.ui.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.skeleton.CellImage
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.scaledDp as percentWidthToDp
import com.brivotor.core.util.quarterUnitsToDp

// Image on top, title and date below it, padded from the image config.
@Composable
fun ShowCellPrimary(data: CellData) {
    // renderClickableCell hands its content lambda a cellData, which the children draw, while the
    // padding is read from the outer data parameter.
    renderClickableCell(data) { cellData ->
        val padL: Int = data.config.image.padding.left
        val padB: Int = data.config.image.padding.bottom
        val padR: Int = data.config.image.padding.right
        val pL = if (padL > 0) quarterUnitsToDp(padL) else percentWidthToDp(4f)
        // Any positive image bottom padding sets the text's top padding to 0.dp; a bottom value of
        // 0 or below gives percentWidthToDp(4f) instead.
        val pT = if (padB > 0) 0.dp else percentWidthToDp(4f)
        val pR = if (padR > 0) quarterUnitsToDp(padR) else percentWidthToDp(4f)
        // Bottom padding ignores the config and is always percentWidthToDp(4f).
        val pB = percentWidthToDp(4f)
        Column(
            modifier = Modifier
        ) {
            CellImage(cellData)
            Column(
                modifier = Modifier.padding(start = pL, top = pT, end = pR, bottom = pB),
                verticalArrangement = Arrangement.spacedBy(percentWidthToDp(2f))
            ) {
                renderTitle(cellData)
               renderDate(cellData)

            }
        }
    }
}
// Same as ShowCellPrimary, with the date above the title.
@Composable
fun ShowCellSecondary(data: CellData) {
    renderClickableCell(data) { cellData ->
        val padL: Int = data.config.image.padding.left
        val padB: Int = data.config.image.padding.bottom
        val padR: Int = data.config.image.padding.right
        val pL = if (padL > 0) quarterUnitsToDp(padL) else percentWidthToDp(4f)
        val pT = if (padB > 0) 0.dp else percentWidthToDp(4f)
        val pR = if (padR > 0) quarterUnitsToDp(padR) else percentWidthToDp(4f)
        val pB = percentWidthToDp(4f)
        Column(
            modifier = Modifier
        ) {
            CellImage(cellData)
            Column(
                modifier = Modifier.padding(start = pL, top = pT, end = pR, bottom = pB),
                verticalArrangement = Arrangement.spacedBy(percentWidthToDp(2f))
            ) {
                renderDate(cellData)
                renderTitle(cellData)

            }
        }
    }
}
