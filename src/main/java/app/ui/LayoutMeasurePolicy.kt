/*
 * Measures and places children by passing both steps to a ConstraintMeasurer with fixed
 * ConstraintOptions. measure fills idMap with each child's Placeable, and placement reads that
 * same map, so place depends on measure having run first in the same pass.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import constraint.ConstraintMeasurer
import constraint.ConstraintOptions

class LayoutMeasurePolicy(
    val tabState: MutableState<*>,
    val measurer: ConstraintMeasurer,
    val layoutConfig: ConstraintOptions,
    val pageState: MutableState<*>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val idMap = mutableMapOf<Measurable, Placeable>()
        tabState.value // Read so that changes to this state trigger a remeasure
        val size = measurer.measure(constraints, layoutDirection, layoutConfig, measurables, idMap)
        pageState.value // Read so that changes to this state trigger a remeasure
        // The layout takes the exact size the measurer returned and reports no alignment lines.
        return layout(size.width, size.height, emptyMap()) {
            measurer.place(this, measurables, idMap)
        }
    }
}
