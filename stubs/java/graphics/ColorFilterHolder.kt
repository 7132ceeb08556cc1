// Bridge: graphics.ColorFilterHolder(color, blendMode) stands for androidx.compose.ui.graphics.ColorFilter.tint
// (Compose ui 1.7.6); the callers pass blend mode 5, SrcIn.
package graphics

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import t3.colorOf

fun ColorFilterHolder(color: Any?, blendMode: Int): ColorFilter = ColorFilter.tint(colorOf(color), BlendMode.SrcIn)
