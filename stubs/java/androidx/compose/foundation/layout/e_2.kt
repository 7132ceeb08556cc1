// Bridge: androidx.compose.foundation.layout.e_2 stands for androidx.compose.foundation.layout.PaddingKt
// (Compose foundation 1.7.6), with paddings as Dp values or plain dp floats: g padding(all), h
// padding(horizontal, vertical), j padding(start, top, end, bottom), k padding(start, top, end, bottom)
// where a set bit of defaults (1 start, 2 top, 4 end, 8 bottom) leaves that side at 0.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import t3.dpOf

object e_2 {
    @JvmStatic
    fun g(all: Any?, modifier: Modifier): Modifier = modifier.padding(dpOf(all))

    @JvmStatic
    fun h(modifier: Modifier, horizontal: Any?, vertical: Any?): Modifier =
        modifier.padding(dpOf(horizontal), dpOf(vertical))

    @JvmStatic
    fun j(modifier: Modifier, start: Any?, top: Any?, end: Any?, bottom: Any?): Modifier =
        modifier.padding(dpOf(start), dpOf(top), dpOf(end), dpOf(bottom))

    @JvmStatic
    fun k(modifier: Modifier, start: Any?, top: Any?, end: Any?, bottom: Any?, defaults: Int): Modifier {
        fun side(value: Any?, bit: Int) = if (defaults and bit != 0) 0.dp else dpOf(value)
        return modifier.padding(side(start, 1), side(top, 2), side(end, 4), side(bottom, 8))
    }
}
