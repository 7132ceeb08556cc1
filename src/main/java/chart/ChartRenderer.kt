/*
 * Draws a line chart into a Compose DrawScope: horizontal gridlines with value labels up the left,
 * category labels along the bottom, a filled area and a polyline through one point per yLabels
 * entry, and a cursor for the selected point. A point's height comes from its value's index in
 * values, not from the value's size, so point i sits on gridline i. Each draw clears and refills
 * the shared points list with the current screen offsets, which the drag handling reads to find
 * the point under the finger. selectedPoint holds a Triple of label, value and offset; it is only
 * read here and is written by the drag code.
 */
package chart

import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import com.brivotor.core.util.scaledDp
import java.util.Locale

/**
 * yLabels sets the number of points and pairs each category label with its value, while xLabels
 * supplies the bottom text by index, so xLabels must be at least as long as yLabels; yLabels needs
 * two entries for dx to be a finite step.
 */
class ChartRenderer(
    private val bottomPadding: Dp,
    private val values: List<Double>,
    private val startPadding: Dp,
    private val yLabels: List<Pair<ChartLabel, Number>>,
    private val style: ChartGridConfig,
    private val maxYLabels: Int,
    private val xLabels: List<ChartLabel>,
    private val maxXLabels: Int,
    private val points: MutableList<Offset>,
    private val selectedPoint: MutableState<Triple<Any, Any, Offset>?>,
    private val textMeasurer: TextMeasurer
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The strip of bottomPadding under the graph holds the category labels and the selection
        // label.
        val graphHeight = scope.size.height - scope.run { bottomPadding.toPx() }
        val graphWidth = scope.size.width

        val labels = values.map { "%.2f".format(Locale.ROOT, it) }.toMutableList()
        // One extra label past the last value, stepped by the average spacing: values [10, 20, 30]
        // give 30 + 20 / 2 = 40. values must not be empty, since last() and first() throw on an
        // empty list.
        val nextIndex = values.last() + ((values.last() - values.first()) / (values.size - 1))
        labels.add("%.2f".format(Locale.ROOT, nextIndex))

        // Spreads yLabels.size points from startPadding to the right edge: width 1000,
        // startPadding 100 and 4 entries give 300, so x is 100, 400, 700 and 1000.
        val dx = (graphWidth - scope.run { startPadding.toPx() }) / (yLabels.size - 1)
        // labels.size is values.size + 1, so dy is graphHeight / values.size: 3 values over 300 px
        // give 100 px per step.
        val dy = graphHeight / (labels.size - 1)

        // Despite the flag's name, this draws horizontal lines, one per label, from startPadding
        // to the right edge.
        if (style.grid.verticalLines) {
            repeat(labels.size) { x ->
                val fromX = scope.run { startPadding.toPx() }
                val fromY = graphHeight - (dy * (x + 1))
                val toX = graphWidth
                val toY = fromY
                // Thinning applies only when there are more values than maxYLabels; otherwise
                // every line is drawn.
                if (values.size > maxYLabels) {
                    if (x != 0 && x != labels.size - 1) {
                        if (x % (values.size / (maxYLabels - 1)) == 0) {
                            // Drops a multiple of step lying within step of the last line, so it
                            // does not crowd the last line, which is always drawn.
                            if (labels.size - x > (values.size / (maxYLabels - 1))) {
                                scope.drawLine(
                                    color = Color.LightGray,
                                    start = Offset(fromX, fromY),
                                    end = Offset(toX, toY)
                                )
                            }
                        }
                    } else {
                        scope.drawLine(
                            color = Color.LightGray,
                            start = Offset(fromX, fromY),
                            end = Offset(toX, toY)
                        )
                    }
                } else {
                    scope.drawLine(
                        color = Color.LightGray,
                        start = Offset(fromX, fromY),
                        end = Offset(toX, toY)
                    )
                }
            }
        }
        // Draws the category labels along the bottom, with the baseline on the canvas's bottom
        // edge.
        if (style.grid.horizontalLabels) {
            // With 10 xLabels and maxXLabels 4 the step is 3, so x 0, 3, 6 and 9 keep their text;
            // here a label exactly step positions from the end is still kept.
            repeat(yLabels.size) { x ->
                val posX = scope.run { startPadding.toPx() } + (dx * x)
                val posY = scope.size.height
                // Only every n-th label is shown when there are more labels than fit
                val textValue = if (xLabels.size > maxXLabels &&
                    x != 0 && x != yLabels.size - 1 &&
                    (x % (xLabels.size / (maxXLabels - 1)) != 0 ||
                        yLabels.size - x < (xLabels.size / (maxXLabels - 1)))
                ) {
                    ""
                } else {
                    xLabels[x].text
                }
                scope.drawIntoCanvas {
                    it.nativeCanvas.drawText(
                        textValue,
                        posX,
                        posY,
                        Paint().apply {
                            color = this@ChartRenderer.style.colors.text
                            textAlign = Paint.Align.CENTER
                            textSize = scope.run { scaledDp(3f).toSp().toPx() }
                        }
                    )
                }
            }
        }
        if (style.grid.verticalLabels) {
            val posX = scope.run { scaledDp(2f).toPx() }
            repeat(labels.size) { x ->
                var textValue = labels[x]
                // Same rule as the gridlines, inverted to blank the text, so each visible label
                // has a line: 10 values and maxYLabels 4 show labels 0, 3, 6 and 10.
                if (values.size > maxYLabels) {
                    if (x != 0 && x != labels.size - 1) {
                        if (x % (values.size / (maxYLabels - 1)) != 0) {
                            textValue = ""
                        } else {
                            if (labels.size - x <= (values.size / (maxYLabels - 1))) {
                                textValue = ""
                            }
                        }
                    }
                }

                // Label x sits dy * (x + 1) above the graph bottom, level with gridline x and the
                // points for the same value.
                val posY = graphHeight - (dy * (x + 1))
                scope.drawIntoCanvas {
                    it.nativeCanvas.drawText(
                        textValue,
                        posX,
                        posY,
                        Paint().apply {
                            color = this@ChartRenderer.style.colors.axis
                            textAlign = Paint.Align.CENTER
                            textSize = scope.run { scaledDp(3f).toSp().toPx() }
                        }
                    )
                }
            }
        }
        // Cleared so the list holds exactly yLabels.size offsets for this frame; without it every
        // redraw would append more, and the path and subList below index from 0.
        points.clear()
        repeat(yLabels.size) { x ->
            val posX = scope.run { startPadding.toPx() } + (dx * (x))
            // Goes from the category at x to its yLabels entry by label text, then to that entry's
            // value's index in values; duplicates resolve to the first match. Unmatched text gives
            // -1 and yLabels[-1] throws.
            val getValueX = yLabels.indexOfFirst { it.first.text == xLabels[x].text }
            // The match uses equals; a value not found gives -1, which puts the point at
            // graphHeight, the graph's bottom.
            val getValue = values.indexOfFirst { it == yLabels[getValueX].second }
            // Example: getValue 0 with dy 100 and graphHeight 300 gives y 200, the same height as
            // gridline 0.
            val posY = graphHeight - (dy * (getValue + 1))
            points.add(
                Offset(
                    x = posX,
                    y = posY
                )
            )
        }

        // Starts on the baseline at startPadding, runs through every point, then drops to the
        // bottom-right corner; filling closes it along the baseline, so the area under the line is
        // filled.
        val path = Path().apply {
            moveTo(scope.run { startPadding.toPx() }, graphHeight)
            repeat(yLabels.size) { x ->
                lineTo(points[x].x, points[x].y)
            }
            lineTo(graphWidth, graphHeight)
        }

        // A null brush falls back to a transparent gradient, so the path is still drawn but leaves
        // no visible fill.
        val fillBrush = style.colors.fillBrush ?: Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))

        scope.drawPath(
            path = path,
            brush = fillBrush
        )

        // Polygon mode joins consecutive points into one connected line, drawn after the fill so
        // it lies on top.
        scope.drawPoints(
            points.subList(0, yLabels.size),
            PointMode.Polygon,
            style.colors.line,
            scope.run { scaledDp(0.5f).toPx() }
        )

        // Draw the Selection Cursor and Label
        selectedPoint.value?.let { selection ->
            val point = selection.third
            // The vertical guide runs from the top down to graphHeight and the horizontal one from
            // startPadding to the right edge; dashes are 15 px on and 15 px off in raw pixels.
            if (style.grid.selectionLines) {
                // Dashed guide lines through the selected point
                scope.drawLine(
                    color = style.colors.selected,
                    start = Offset(point.x, 0f),
                    end = Offset(point.x, graphHeight),
                    strokeWidth = scope.run { scaledDp(0.5f).toPx() },
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(15f, 15f),
                        0f
                    )
                )
                scope.drawLine(
                    color = style.colors.selected,
                    start = Offset(scope.run { startPadding.toPx() }, point.y),
                    end = Offset(graphWidth, point.y),
                    strokeWidth = scope.run { scaledDp(0.5f).toPx() },
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(15f, 15f),
                        0f
                    )
                )
            }

            // Drawn after the guide lines so the marker covers their crossing.
            scope.drawCircle(
                color = style.colors.point,
                radius = scope.run { scaledDp(1f).toPx() },
                center = point
            )

            val textStyle = TextStyle(
                color = Color.White,
                fontSize = scope.run { scaledDp(3f).toSp() },
                background = Color.DarkGray
            )
            val labelText = selection.first.toString()
            // This height sets the height of the bottom box and the vertical centring of the value
            // label.
            val labelHeight = textMeasurer.measure(labelText, textStyle).size.height

            // Label below the graph, drawn over a background box as wide as the text
            val fontPx = scope.run { scaledDp(3f).toSp().toPx() }
            // The baseline sits one font size below graphHeight, placing the text within the box
            // that starts at graphHeight.
            val labelY = fontPx + graphHeight
            val measurePaint = Paint().apply {
                color = Color.Transparent.toArgb()
                textAlign = Paint.Align.CENTER
                textSize = fontPx
            }
            // measurePaint shares size and centre alignment with the white text paint, so
            // labelWidth matches the drawn text and the box centres on point.x.
            val labelWidth = measurePaint.measureText(labelText)
            scope.drawIntoCanvas {
                it.nativeCanvas.drawText(labelText, point.x, labelY, measurePaint)
            }
            // The box comes before the white text so the text is painted over it.
            scope.drawIntoCanvas {
                it.nativeCanvas.drawRect(
                    point.x - labelWidth / 2,
                    graphHeight,
                    point.x + labelWidth / 2,
                    graphHeight + labelHeight,
                    Paint().apply {
                        color = Color.DarkGray.toArgb()
                    }
                )
            }
            scope.drawIntoCanvas {
                it.nativeCanvas.drawText(
                    labelText,
                    point.x,
                    labelY,
                    Paint().apply {
                        color = Color.White.toArgb()
                        textAlign = Paint.Align.CENTER
                        textSize = fontPx
                    }
                )
            }

            // Value label at the left edge, vertically centred on the point
            val valueText = "%.2f".format(Locale.ROOT, selection.second)
            // textStyle carries a DarkGray background, so this text gets its own box without a
            // separate rectangle.
            scope.drawText(
                textMeasurer = textMeasurer,
                text = valueText,
                topLeft = Offset(0f, point.y - labelHeight / 2),
                style = textStyle
            )
        }
    }
}
