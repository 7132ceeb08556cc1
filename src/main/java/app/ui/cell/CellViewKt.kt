/*
 * Three composable layouts for a clickable cell, each an image-led row over a full-width
 * separator. They share one padding rule: the text gets a 4%-width start gap unless the image
 * config already has right padding. The plain layout stacks description, title and date beside the
 * image, centred vertically. The "widget more" layout puts the description beside a themed title
 * widget. The image-padding layout aligns text to the top and drops the date.
 */
package app.ui.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.percentWidthToDp
import app.ui.skeleton.CellImage
import app.ui.skeleton.ThemedSurface as ColoredContainer

@Composable
fun CellLayout(data: CellData) {
    val config = data.config
    // The content lambda receives the cell data from `renderClickableCell` and builds the cell
    // inside it.
    renderClickableCell(data) { cellData ->
        Column(verticalArrangement = Arrangement.SpaceBetween) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CellImage(cellData)
                // A positive right padding on the image already separates it from the text, so the
                // start gap is zero; otherwise it is 4% of the width.
                val startPadding =
                    if (config.image.padding.right > 0) 0.dp else percentWidthToDp(4f).dp
                // The 2%-width spacing is kept between description, title and date, and the group
                // is centred vertically in the row.
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        percentWidthToDp(2f).dp, Alignment.CenterVertically
                    ),
                    modifier = Modifier.padding(start = startPadding, end = percentWidthToDp(4f).dp)
                ) {
                    renderDescription(cellData)
                    renderTitle(cellData)
                    renderDate(cellData)
                }
            }
            // The separator sits below the image row and spans the full width, closing off each
            // cell.
            renderSeparator(config, Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun CellLayoutWithWidgetMore(data: CellData) {
    val config = data.config
    renderClickableCell(data) { cellData ->
        Column(verticalArrangement = Arrangement.SpaceBetween) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CellImage(cellData)
                val startPadding =
                    if (config.image.padding.right > 0) 0.dp else percentWidthToDp(4f).dp
                // Fills the width after the image, so `SpaceBetween` pushes the title widget to
                // the end edge.
                Row(
                    modifier = Modifier.padding(start = startPadding, end = percentWidthToDp(4f).dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The description takes the whole row when there is no "more" text.
                    Box(modifier = Modifier.weight(if (config.widgetMore.text.isEmpty()) 1f else 0.72f)) {
                        renderDescription(cellData)
                    }
                    ColoredContainer {
                        // A new `CellTitleContent` is created and invoked on each composition. It
                        // renders nothing on the author archive route, leaving the container empty
                        // there.
                        CellTitleContent(cellData, config)()
                    }
                }
            }
            renderSeparator(config, Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun CellLayoutWithImagePadding(data: CellData) {
    val config = data.config
    renderClickableCell(data) { cellData ->
        Column(verticalArrangement = Arrangement.SpaceBetween) {
            // Top alignment lets the text start level with the image instead of being centred.
            Row(verticalAlignment = Alignment.Top) {
                CellImage(cellData)
                val startPadding =
                    if (config.image.padding.right > 0) 0.dp else percentWidthToDp(4f).dp
                // A positive image top padding is converted by `quarterUnitsToDp`, so the text
                // starts at the same offset. Otherwise it falls back to 2% of the width.
                val topPadding =
                    if (config.image.padding.top > 0) with(UiHelper) { config.image.padding.top.quarterUnitsToDp() }.dp
                    else percentWidthToDp(2f).dp
                Column(
                    modifier = Modifier.padding(
                        start = startPadding, top = topPadding, end = percentWidthToDp(4f).dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(percentWidthToDp(1.5f).dp, Alignment.Top)
                ) {
                    renderDescription(cellData)
                    renderTitle(cellData)
                }
            }
            renderSeparator(config, Modifier.fillMaxWidth())
        }
    }
}
