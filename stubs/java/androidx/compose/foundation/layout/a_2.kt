// Bridge: androidx.compose.foundation.layout.a_2 stands for androidx.compose.foundation.layout.AspectRatioKt
// (Compose foundation 1.7.6); a(ratio, modifier) is aspectRatio(ratio).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(ratio: Float, modifier: Modifier): Modifier = modifier.aspectRatio(ratio)
}
