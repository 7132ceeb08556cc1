/*
 * Picks the chart point horizontally closest to the finger during a drag and publishes it as the
 * selection. Points within 3.75 scaled dp are candidates; the winner's position in points picks
 * its label from labels, whose text then finds the value in values. The result is written to
 * selectedPoint and isVisible, then passed to onSelect.
 */
package chart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import com.brivotor.core.util.scaledDp
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class NearestPointSelector(
    private val points: List<Offset>,
    private val density: PointerInputScope,
    private val labels: List<ChartLabel>,
    private val values: List<Pair<ChartLabel, Number>>,
    private val selectedPoint: MutableState<Triple<Any, Any, Offset>?>,
    private val isVisible: MutableState<Boolean>,
    private val onSelect: (Pair<Any, Any>) -> Unit
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Of the points within 3.75 scaled dp horizontally, this takes the nearest one. sqrt(dx²)
        // is just |dx|, and the vertical position is ignored.
        val nearestPoint = points.filter { it ->
            // Only the horizontal distance to the point is compared
            val dx = change.position.x - it.x
            val distanceInPx = sqrt(dx.pow(2))

            val maxDistanceInPx = with(density) { scaledDp(3.75f).toPx() }

            distanceInPx <= maxDistanceInPx
        }.minByOrNull { abs(change.position.x - it.x) }

        // When no point is in range nothing is written, so the previous selection stays until the
        // drag ends.
        nearestPoint?.let {
            // indexOf returns the first equal Offset, so two points at the same spot both map to
            // the first one's label.
            val index = points.indexOf(it)
            // points and labels are matched by position; a point with no matching label is
            // ignored.
            if (index in (0..<labels.size)) {
                val label = labels[index].text
                // The value is looked up by label text; a label missing from values gives 0.
                val value = values.firstOrNull { it1 -> it1.first.text == label }?.second ?: 0
                selectedPoint.value = Triple(label, value, it)
                isVisible.value = true
                onSelect(
                    Pair(
                        label,
                        value
                    )
                )
            }
        }
    }
}
