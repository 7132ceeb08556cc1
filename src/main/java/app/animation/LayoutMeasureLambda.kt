/*
 * Measures a child with the incoming constraints and reports its size. The exception is a
 * lookahead pass whose target state fails predicate, which reports 0×0. In both cases the child is
 * placed at the origin through PlaceChildAtOrigin.
 */
package app.animation

import androidx.compose.animation.core.Transition
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class LayoutMeasureLambda(
    val predicate: (Any) -> Boolean,
    val stateHolder: Transition<Any>
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Width and height are packed into one Long and unpacked below, and masking the height
        // keeps sign bits out of the width half. Example: 120×40 packs to (120 shl 32) or 40 and
        // unpacks back to 120 and 40.
        val widthHeight = if (scope.isLookingAhead) {
            if (predicate(stateHolder.targetState)) {
                (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xFFFFFFFFL)
            } else {
                0L
            }
        } else {
            (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xFFFFFFFFL)
        }
        val width = (widthHeight ushr 32).toInt()
        val height = (widthHeight and 0xFFFFFFFFL).toInt()
        return scope.layout(width, height, emptyMap(), PlaceChildAtOrigin(placeable))
    }
}
