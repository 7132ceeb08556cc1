/*
 * Draws the line chart on a canvas and lets a drag select points. The point offsets, the selected
 * point and a visibility flag are remembered across recompositions and shared between drawing and
 * touch: ChartRenderer fills the points list as it draws, and ChartTouchHandler reads that list to
 * find the nearest point.
 */
package chart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.rememberTextMeasurer
import com.brivotor.core.util.scaledDp

/**
 * The line chart: [xLabels] along the bottom, one point per entry of [yLabels], heights from the
 * sorted [values]. Dragging over it selects the nearest point and hands its label and value to
 * [onSelect].
 */
@Composable
fun ChartContent(
    xLabels: List<ChartLabel>,
    values: List<Number>,
    yLabels: List<Pair<ChartLabel, Number>>,
    modifier: Modifier?,
    style: ChartGridConfig,
    onSelect: (Pair<Any, Any>) -> Unit
) {
    // The touch handler finds its points here, so nothing can be selected until one frame has been
    // drawn.
    val points = remember { mutableListOf<Offset>() }
    val selectedPoint = remember { mutableStateOf<Triple<Any, Any, Offset>?>(null) }
    val isVisible = remember { mutableStateOf(false) }
    val textMeasurer = rememberTextMeasurer()
    // With no values, or fewer than two labels, nothing is drawn.
    if (values.isEmpty() || yLabels.size < 2) return
    Canvas(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .height(scaledDp(45f))
            .pointerInput(yLabels.toList()) {
                // The pointerInput key is a copy of yLabels, so a changed label list restarts this
                // handler.
                with(ChartTouchHandler(selectedPoint, isVisible, points, xLabels, yLabels, onSelect)) { invoke() }
            }
    ) {
        // Draws into this canvas scope with at most five value labels and four date labels.
        ChartRenderer(
            bottomPadding = scaledDp(6f),
            values = values.map { it.toDouble() },
            startPadding = scaledDp(12f),
            yLabels = yLabels,
            style = style,
            maxYLabels = 5,
            xLabels = xLabels,
            maxXLabels = 4,
            points = points,
            selectedPoint = selectedPoint,
            textMeasurer = textMeasurer
        )(this)
    }
}
