/*
 * Base layout node that answers intrinsic size queries from the child's other axis. Width queries
 * ask for the child's height and height queries ask for its width, passing the given size through
 * unchanged. Minimum width uses the child's maximum height, and maximum width uses its minimum
 * height. The overrides are final, so subclasses only supply measure.
 */
package app.animation

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.node.LayoutModifierNode

abstract class IntrinsicSizeModifierNode : Modifier.Node(), LayoutModifierNode {
    final override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int) =
        measurable.maxIntrinsicHeight(height)

    final override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int) =
        measurable.minIntrinsicHeight(height)

    final override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int) =
        measurable.minIntrinsicWidth(width)

    final override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int) =
        measurable.maxIntrinsicWidth(width)
}
