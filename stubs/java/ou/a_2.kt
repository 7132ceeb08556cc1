// Bridge: ou.a_2 stands for kotlin.math.MathKt (Kotlin stdlib): b is Float.roundToInt().
package ou

import kotlin.math.roundToInt

object a_2 {
    @JvmStatic
    fun b(x: Float): Int = x.roundToInt()
}
