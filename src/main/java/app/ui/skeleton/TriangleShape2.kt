/*
 * Adds a triangle with its apex at the top to a path, e.g. 100×50 gives (50,0), (100,50), (0,50);
 * layout direction is ignored.
 */
package app.ui.skeleton

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

class TriangleShape2 : Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(path: Path, size: Size, ld: LayoutDirection) {
        path.moveTo(size.width / 2f, 0f)
        path.lineTo(size.width, size.height)
        path.lineTo(0f, size.height)
    }
}
