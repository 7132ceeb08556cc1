// Bridge: androidx.compose.foundation.layout.f_2 stands for androidx.compose.foundation.layout.SizeKt
// (Compose foundation 1.7.6), with sizes in dp as plain floats: a defaultMinSize, e fillMaxSize,
// g fillMaxWidth, i height and q size (a Dp or plain dp float), r size(width, height), u width.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import t3.dpOf

object f_2 {
    @JvmStatic
    fun a(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.defaultMinSize(minWidth.dp, minHeight.dp)

    @JvmStatic
    fun e(fraction: Float, modifier: Modifier): Modifier = modifier.fillMaxSize(fraction)

    @JvmStatic
    fun g(fraction: Float, modifier: Modifier): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun i(height: Any?, modifier: Modifier): Modifier = modifier.height(dpOf(height))

    @JvmStatic
    fun q(size: Any?, modifier: Modifier): Modifier = modifier.size(dpOf(size))

    @JvmStatic
    fun r(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    @JvmStatic
    fun u(width: Float, modifier: Modifier): Modifier = modifier.width(width.dp)
}
