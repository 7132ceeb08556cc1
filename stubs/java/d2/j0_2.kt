// Bridge: d2.j0_2 stands for androidx.compose.ui.graphics.Matrix (Compose 1.7.6) on its float-array values:
// d is reset() (identity), f(values, x, y) is translate(x, y).
package d2

import androidx.compose.ui.graphics.Matrix

object j0_2 {
    @JvmStatic
    fun d(values: FloatArray) = Matrix(values).reset()

    @JvmStatic
    fun f(values: FloatArray, x: Float, y: Float) = Matrix(values).translate(x, y)
}
