package app.ui.skeleton

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Triangle pointing up, with its base at 85% of the height
class TriangleShape3 : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(builder: Path, size: Size, layoutDirection: LayoutDirection) {
        // The path is left unclosed; filling closes it implicitly, while stroking draws only two
        // edges.
        builder.moveTo(size.width / 2f, 0f)
        builder.lineTo(size.width, size.height * 0.85f)
        builder.lineTo(0f, size.height * 0.85f)
    }
}
