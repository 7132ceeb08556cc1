/*
 * Turns a page's signed distance from the pager's current scroll position into a Y-axis rotation,
 * pivoting on the edge that faces the current page. It is used as a graphics-layer block for each
 * page.
 */
package story

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import kotlin.math.abs

// Cube-style page transition: rotates the page around its left or right edge.
class PageRotationLayer(
    private val pagerState: PagerState,
    private val pageIndex: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        // The offset is positive for pages before the current one and negative for pages after it.
        // For example, with current page 2, this page 3 and fraction 0.25, the offset is -0.75.
        // That page pivots on its left edge and turns by eased(0.75)×90.
        val pageOffset = ((pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction).toFloat()
        val dir = if (pageOffset < 0f) 90f else -90f
        graphicsLayerScope.apply {
            rotationY = (FastOutLinearInEasing.transform(abs(pageOffset)) * dir).coerceAtMost(90f)
            transformOrigin = TransformOrigin(if (pageOffset < 0f) 0f else 1f, 0.5f)
        }
    }
}
