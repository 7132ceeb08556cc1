package chart

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Which parts of the grid ChartRenderer draws: the value gridlines, the date labels under the
 * graph, the value labels at the left edge and the dashed guides through the selected point.
 */
class ChartConfig(
    val verticalLines: Boolean,
    val horizontalLabels: Boolean,
    val verticalLabels: Boolean,
    val selectionLines: Boolean
)

/**
 * The chart's colours: the line, the selection guides, the selected point, the grid, the date and
 * value label colours (ARGB ints for the native canvas) and the brush under the line.
 */
class ChartColors(
    val line: Color,
    val selected: Color,
    val point: Color,
    val grid: Color,
    val text: Int,
    val axis: Int,
    val fillBrush: Brush?
)

/** The style ChartRenderer draws with: its colours and its grid. */
class ChartGridConfig(
    val colors: ChartColors,
    val grid: ChartConfig
)
