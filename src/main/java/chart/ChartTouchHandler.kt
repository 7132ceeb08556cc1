/*
 * Turns drag gestures on the chart into a selection. Each drag movement goes to a
 * NearestPointSelector, which may set selectedPoint and isVisible; when the drag ends or is
 * cancelled both are reset to null and false, which removes the cursor the renderer draws from
 * selectedPoint.
 */
package chart

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ChartTouchHandler(
    private val selectedPoint: MutableState<Triple<Any, Any, Offset>?>,
    private val isVisible: MutableState<Boolean>,
    private val points: List<Offset>,
    private val labels: List<ChartLabel>,
    private val values: List<Pair<ChartLabel, Number>>,
    private val onSelect: (Pair<Any, Any>) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The selector is built once per pointer-input session with this scope as its density, and
        // it keeps the points list as passed, so each lookup sees what that list holds when the
        // event arrives.
        detectDragGestures(
            onDragEnd = {
                selectedPoint.value = null
                isVisible.value = false
            },
            onDragCancel = {
                selectedPoint.value = null
                isVisible.value = false
            },
            onDrag = NearestPointSelector(
                points = points,
                density = this,
                labels = labels,
                values = values,
                selectedPoint = selectedPoint,
                isVisible = isVisible,
                onSelect = onSelect
            )
        )
    }
}
