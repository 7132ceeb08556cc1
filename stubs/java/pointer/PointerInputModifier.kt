// Bridge: pointer.PointerInputModifier stands for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
// (Compose ui 1.7.6): pointerInput(modifier, key, handler) runs the handler's block for the key.
package pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

object PointerInputModifier {
    fun pointerInput(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier =
        modifier.pointerInput(key) { with(handler) { invoke() } }
}
