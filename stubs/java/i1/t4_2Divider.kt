// Bridge helper for i1.t4_2.a: material3 HorizontalDivider (material3 1.3.1), whose JVM name Java can't
// call. Bits of defaults follow its parameters: a set bit takes the divider's default for that parameter.
@file:JvmName("t4_2Divider")

package i1

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import t3.colorOf
import t3.dpOf

@Composable
fun horizontalDivider(modifier: Modifier?, thickness: Any?, color: Any?, defaults: Int) {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    HorizontalDivider(
        if (given(0) && modifier != null) modifier else Modifier,
        if (given(1)) dpOf(thickness) else DividerDefaults.Thickness,
        if (given(2)) colorOf(color) else DividerDefaults.color,
    )
}
