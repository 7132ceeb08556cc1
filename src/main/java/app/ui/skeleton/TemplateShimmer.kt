/*
 * Draws loading placeholders from a widget's config. WidgetShimmer draws the cells, and
 * TemplateShimmer draws the text lines under a cell. Both fall back to a default Config when the
 * data has none. Both paint their blocks with the same remembered shimmer brush.
 */
package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper

/**
 * The shimmer of a widget's cells: one block per column, shaped by the cell's ratio and corner
 * radius, spaced by the cell spacer.
 */
@Composable
fun WidgetShimmer(data: Data, isScrolled: Boolean, shimmerType: ShimmerType) {
    // With no config, the defaults of Config() decide the shape.
    val config = data.config ?: Config()
    val brush = rememberShimmerBrush()
    // Compose's aspectRatio needs a ratio above zero. A ratio of zero or less therefore falls back
    // to 1, which gives square blocks.
    val ratio = if (config.cell.ratio > 0f) config.cell.ratio else 1f
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(UiHelper.toDp(config.cell.spacer))
    ) {
        // A column count of zero or less still draws one block. With 3 columns, each block takes a
        // third of the row once the two gaps are taken out.
        repeat(maxOf(config.widget.columnCount, 1)) {
            Spacer(
                Modifier
                    .weight(1f)
                    .aspectRatio(ratio)
                    .roundedCorners(UiHelper.toDp(config.cell.radius))
                    .background(brush)
            )
        }
    }
}

/**
 * The shimmer of a cell's text: one line each for the title, spot and date that the template
 * shows.
 */
@JvmName("drawTemplateShimmer")
@Composable
fun TemplateShimmer(data: Data, isScrolled: Boolean, shimmerType: ShimmerType) {
    // As in WidgetShimmer, a missing config falls back to Config().
    val config = data.config ?: Config()
    val brush = rememberShimmerBrush()
    // Each line is 4 scaled units high, and lines are 1.5 scaled units apart, with the same gap
    // above the first line.
    val lineHeight = UiHelper.scaledDp(4f)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = UiHelper.scaledDp(1.5f)),
        verticalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(1.5f))
    ) {
        // Line widths of 90%, 70% and 30% of the row tell title, spot and date apart. If no part
        // is active, only the top padding remains.
        if (config.title.isActive) {
            Spacer(Modifier.fillMaxWidth(0.9f).height(lineHeight).roundedCorners(1f).background(brush))
        }
        if (config.spot.isActive) {
            Spacer(Modifier.fillMaxWidth(0.7f).height(lineHeight).roundedCorners(1f).background(brush))
        }
        if (config.date.isActive) {
            Spacer(Modifier.fillMaxWidth(0.3f).height(lineHeight).roundedCorners(1f).background(brush))
        }
    }
}
