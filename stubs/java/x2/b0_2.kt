// Bridge: x2.b0_2 stands for androidx.compose.ui.graphics.Matrix (Compose 1.7.6) on its float-array values:
// a_6 is its Companion, b(matrix, other) is matrix.timesAssign(other).
package x2

import androidx.compose.ui.graphics.Matrix

object b0_2 {
    @JvmField
    val a_6 = `b0_2$a`()

    @JvmStatic
    fun b(matrix: FloatArray, other: FloatArray) = Matrix(matrix).timesAssign(Matrix(other))
}
