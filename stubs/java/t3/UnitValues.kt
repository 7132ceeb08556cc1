// Bridge helper: turns the values that minified callers pass for Compose's value classes (a raw long or
// float, or the value itself) into androidx.compose.ui.unit.TextUnit, Dp and androidx.compose.ui.graphics.Color
// (Compose ui 1.7.6), and packs a TextUnit into the long that stands for it (type in bits 32-39, value in
// the low 32 bits).
@file:JvmName("UnitValues")

package t3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

private const val SP_TYPE = 0x1_0000_0000L
private const val EM_TYPE = 0x2_0000_0000L
private const val TYPE_MASK = 0xFF_0000_0000L

fun textUnitOf(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    is Long -> when (value and TYPE_MASK) {
        SP_TYPE -> TextUnit(Float.fromBits(value.toInt()), TextUnitType.Sp)
        EM_TYPE -> TextUnit(Float.fromBits(value.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
    else -> TextUnit.Unspecified
}

fun packTextUnit(unit: TextUnit): Long {
    val type = when (unit.type) {
        TextUnitType.Sp -> SP_TYPE
        TextUnitType.Em -> EM_TYPE
        else -> 0L
    }
    return type or (unit.value.toRawBits().toLong() and 0xFFFF_FFFFL)
}

fun dpOf(value: Any?): Dp = when (value) {
    is Dp -> value
    is Number -> Dp(value.toFloat())
    else -> Dp.Unspecified
}

fun colorOf(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}
