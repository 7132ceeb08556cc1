/*
 * Builds a rectangle shape anchored at the top-left corner, with the height of the laid-out size
 * and a width taken from the drawer width default.
 */
package app.leftmenu

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.menu.PreferenceDefaults

class SpacingSize : Shape {
    private val spacing = PreferenceDefaults.drawerWidth

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Rectangle(
            Rect(
                offset = Offset.Zero,
                size = Size(
                    width = size.width * 0 + with(density) { spacing.dp.toPx() },
                    height = size.height
                )
            )
        )
    }
}
