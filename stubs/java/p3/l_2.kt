// Bridge: p3.l_2 stands for statics of androidx.compose.ui.unit.TextUnitKt (Compose ui 1.7.6) on packed
// TextUnit longs: l is the sp value of a number, e is checkArithmetic (both units specified and of one
// type).
package p3

import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import t3.packTextUnit
import t3.textUnitOf

object l_2 {
    @JvmStatic
    fun l(value: Int): Long = packTextUnit(value.sp)

    @JvmStatic
    fun e(first: Long, second: Long) {
        val a = textUnitOf(first)
        val b = textUnitOf(second)
        require(a.type != TextUnitType.Unspecified && b.type != TextUnitType.Unspecified) {
            "Cannot perform operation for Unspecified type."
        }
        require(a.type == b.type) { "Cannot perform operation for ${a.type} and ${b.type}" }
    }
}
