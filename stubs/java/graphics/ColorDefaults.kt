// Bridge: graphics.ColorDefaults stands for the track colour of a material3 progress indicator (Compose
// material3 1.3.1: the light scheme's surfaceVariant).
package graphics

import androidx.compose.ui.graphics.Color

object ColorDefaults {
    val track = Color(0xFFE7E0EC)
}
