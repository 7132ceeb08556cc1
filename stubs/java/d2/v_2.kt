// Bridge: d2.v_2 stands for androidx.compose.ui.graphics.Color (Compose ui 1.7.6); a is the colour, and the
// companion holds Color's named colours in declaration order (b Black, c DarkGray, d Gray, e LightGray,
// f White, g Red, j Transparent, k Unspecified), b(alpha, colour) is copy(alpha) and d(colour) its alpha.
package d2

import androidx.compose.ui.graphics.Color

class v_2(val a: Color) {
    companion object {
        val b = Color.Black
        val c = Color.DarkGray
        val d = Color.Gray
        val e = Color.LightGray
        val f = Color.White
        val g = Color.Red
        val j = Color.Transparent
        val k = Color.Unspecified

        @JvmStatic
        fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

        @JvmStatic
        fun d(color: Color): Float = color.alpha
    }
}
