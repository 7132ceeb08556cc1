package app.ui.skeleton

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.graphics.Shape

/**
 * A shape with its apex at the top centre and its base along the bottom edge.
 */
val TriangleShape: Shape = GenericShape { size, _ ->
    moveTo(size.width / 2f, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
}
