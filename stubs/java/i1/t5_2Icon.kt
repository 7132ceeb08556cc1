// Bridge helper for i1.t5_2.a: material3 Icon(Painter, ...) (material3 1.3.1), whose JVM name Java can't
// call. Bits of defaults follow Icon's parameters: a set bit takes Icon's default for that parameter.
@file:JvmName("t5_2Icon")

package i1

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import t3.colorOf

@Composable
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any?, defaults: Int) {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    Icon(
        painter,
        contentDescription,
        if (given(2) && modifier != null) modifier else Modifier,
        if (given(3)) colorOf(tint) else LocalContentColor.current,
    )
}
