// Bridge: graphics.BackgroundDefaults stands for androidx.compose.ui.graphics.RectangleShapeKt (Compose ui
// 1.7.6): the shape a background takes by default.
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object BackgroundDefaults {
    val shape: Shape = RectangleShape
}
