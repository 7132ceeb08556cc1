// Bridge: a2.g_2 stands for statics merged in one class, each handing on to its real API (Compose 1.7.6):
// h is Color(long), a0 toArgb, m TextRange(start, end) as its packed long, l Spacer(modifier), Y
// stringResource(id), V is the compose Matrix setFrom(android.graphics.Matrix) on a float array, F is
// detectTapGestures(onTap) in a pointer-input block, x is fillMaxSize (the content list fills the height
// left below its top section).
package a2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerInputScope
import t3.colorOf

object g_2 {
    @JvmStatic
    fun h(value: Long): Color = Color(value)

    @JvmStatic
    fun a0(color: Any?): Int = colorOf(color).toArgb()

    @JvmStatic
    fun m(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFF_FFFFL)

    @JvmStatic
    fun l(composer: Composer, modifier: Modifier) = g_2Calls.spacer(composer, modifier)

    @JvmStatic
    fun x(modifier: Modifier): Modifier = modifier.fillMaxSize()

    @JvmStatic
    fun Y(id: Int, composer: Composer): String = g_2Calls.stringResource(id, composer)

    @JvmStatic
    fun V(matrix: android.graphics.Matrix, values: FloatArray) = Matrix(values).setFrom(matrix)

    @JvmStatic
    suspend fun F(scope: PointerInputScope, onTap: (Offset) -> Unit) = scope.detectTapGestures(onTap = onTap)
}
