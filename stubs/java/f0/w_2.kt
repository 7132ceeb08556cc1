// Bridge: f0.w_2 stands for androidx.compose.foundation.gestures.DragGestureDetectorKt (Compose foundation 1.7.6):
// c(scope, onDragEnd, onDragCancel, onDrag) is detectDragGestures with the default onDragStart.
package f0

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

object w_2 {
    @JvmStatic
    suspend fun c(
        scope: PointerInputScope,
        onDragEnd: () -> Unit,
        onDragCancel: () -> Unit,
        onDrag: (PointerInputChange, Offset) -> Unit
    ) = scope.detectDragGestures(onDragEnd = onDragEnd, onDragCancel = onDragCancel, onDrag = onDrag)
}
