/*
 * Measures and places children through measurer, using one fresh map per measure pass. The same
 * map is given to the measuring call and to the placement lambda, so whatever the first call
 * stores is what placement reads.
 */
package app.ui

import java.util.LinkedHashMap

class ColumnMeasurePolicy(
    val stateBefore: androidx.compose.runtime.MutableState<*>,
    val measurer: z3.v_2,
    val layoutOptions: z3.n_2,
    val stateAfter: androidx.compose.runtime.MutableState<*>,
) : u2.d0_2 {

    override fun i(
        measureScope: androidx.compose.ui.layout.t_2,
        measurables: List<u2.c0_2>,
        constraints: Long
    ): u2.e0_2 {
        val measureResultMap = LinkedHashMap<u2.c0_2, Any>()
        // Reading each state's value here, with the result unused, makes a change to that state
        // trigger remeasuring.
        stateBefore.value
        val measureResult = measurer.f(
            constraints, measureScope.layoutDirection, layoutOptions, measurables, measureResultMap
        )
        stateAfter.value
        // Width is packed into the high 32 bits, height into the low 32 bits.
        return measureScope.i0(
            (measureResult shr 32).toInt(),
            (measureResult and 0xffffffffL).toInt(),
            emptyMap(),
            { placementScope: androidx.compose.ui.layout.Placeable.PlacementScope ->
                measurer.e(placementScope, measurables, measureResultMap)
            }
        )
    }
}
