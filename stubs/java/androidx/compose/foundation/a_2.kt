// Bridge: androidx.compose.foundation.a_2 stands for androidx.compose.foundation.BackgroundKt (Compose
// foundation 1.7.6); b is background(color, shape), the colour as a Color or its raw long.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import t3.colorOf

object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(colorOf(color), shape)
}
