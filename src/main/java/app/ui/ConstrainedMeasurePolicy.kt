/*
 * Measures the children through the constraint set, then lays out at the size it returns and
 * places them in a later phase. The mapping filled during measurement is passed unchanged to
 * placement, so f must run before e.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.t_2
import u2.c0_2
import u2.d0_2
import u2.e0_2
import z3.n_2
import z3.v_2
import java.util.LinkedHashMap

class ConstrainedMeasurePolicy (
    val layoutVersion: MutableState<*>,
    val constraintSet: v_2,
    val measureOptions: n_2,
    val sizeState: MutableState<*>,
) : d0_2 {
    override fun i(measureScope: t_2, measurables: List<c0_2>, constraints: Long): e0_2 {
        val mapping = LinkedHashMap<c0_2, Any?>()
        // Reading the value inside measurement subscribes this pass to it, so a change forces a
        // remeasure.
        layoutVersion.value
        // Width is packed in the high 32 bits, height in the low 32 bits.
        val hi = constraintSet.f(constraints, measureScope.layoutDirection, measureOptions, measurables, mapping)
        val hi2 = hi shr 32
        sizeState.value
        // For example, a packed result of 0x00000064000000C8 gives width 100 and height 200.
        return measureScope.i0(hi2.toInt(), (hi and 0xffffffffL).toInt(), zt.t_2.b) { placementScope ->
            constraintSet.e(placementScope, measurables, mapping)
        }
    }
}
