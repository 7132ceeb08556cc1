// Bridge: t3.o_2 stands for androidx.compose.ui.unit.TextUnit (Compose ui 1.7.6), a value class whose
// members take the packed long: c is its value, a compares two for equality, d is its text.
package t3

import androidx.compose.ui.unit.TextUnit

object o_2 {
    @JvmStatic
    fun c(packed: Long): Float = textUnitOf(packed).value

    @JvmStatic
    fun c(unit: TextUnit): Float = unit.value

    @JvmStatic
    fun a(first: Long, second: Long): Boolean = textUnitOf(first) == textUnitOf(second)

    @JvmStatic
    fun d(packed: Long): String = textUnitOf(packed).toString()
}
