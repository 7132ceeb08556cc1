// Bridge helper for i1.z_2.a: material3 Badge (material3 1.3.1), whose JVM name Java can't call. Bits of
// defaults follow Badge's parameters: a set bit takes Badge's default for that parameter.
@file:JvmName("z_2Badge")

package i1

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgeDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import t3.colorOf

@Suppress("UNCHECKED_CAST")
@Composable
fun badge(modifier: Modifier?, containerColor: Any?, contentColor: Any?, content: Any?, defaults: Int) {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    val container = if (given(1)) colorOf(containerColor) else BadgeDefaults.containerColor
    Badge(
        if (given(0) && modifier != null) modifier else Modifier,
        container,
        if (given(2)) colorOf(contentColor) else contentColorFor(container),
        if (given(3)) content as (@Composable RowScope.() -> Unit)? else null,
    )
}
