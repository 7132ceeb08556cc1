/*
 * Delegates Compose measurement to a constraint-layout Measurer with a fixed ConstraintSet:
 * performMeasure fills a placeable map and returns the size, and the placement block hands that
 * same map to performLayout.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer

class AlignedMeasurePolicy(
    val startState: MutableState<*>,
    val measurer: Measurer,
    val constraintSet: ConstraintSet,
    val endState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A fresh map for each pass, filled by performMeasure and read back by performLayout when
        // placing.
        val map = LinkedHashMap<Measurable, Placeable>()
        // Reading the state subscribes this measurement to its changes
        startState.value
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, map)
        val mapWidth = layoutSize.width
        val mapHeight = layoutSize.height
        // endState is read as well, so a change to either state invalidates this measure pass.
        endState.value
        return layout(mapWidth, mapHeight, emptyMap()) {
            measurer.performLayout(this, measurables, map)
        }
    }
}
