/*
 * Renders a footer-style cell: the image on top, then a padded column holding the title and the
 * details. Unlike the card layout, nothing is laid over the image, and the title is always
 * composed with no show-title check.
 */
package app.ui.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.skeleton.CellImage
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.percentWidthToDp

object CellFooterContent {
    val footerContentLambda: @Composable (CellData) -> Unit =
        { cellData ->
            Column(
                verticalArrangement = j0.b_2.g,
                horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
            ) {
                CellImage(
                    cell = cellData,
                )
                // Start, end and bottom padding are each 4 percent of the width, with no top
                // padding, so the text sits directly under the image. Its children are spaced 2
                // percent of the width apart.
                Column(
                    modifier =
                        Modifier
                            .padding(
                                start = percentWidthToDp(4.0f),
                                end = percentWidthToDp(4.0f),
                                bottom = percentWidthToDp(4.0f),
                            ),
                    verticalArrangement = j0.b_2.k(percentWidthToDp(2.0f), androidx.compose.ui.Alignment.CenterVertically),
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    CellTitle(cellData)
                    CellDetails(cellData)
                }
            }
        }
}
