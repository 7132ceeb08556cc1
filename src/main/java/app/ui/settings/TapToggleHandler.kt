/*
 * Pointer-input handler that detects taps and hands each one to a ToggleLambda built over
 * seriesActiveState, with 2 as its second argument.
 */
package app.ui.settings

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.ToggleLambda

class TapToggleHandler(
    val seriesActiveState: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = ToggleLambda(seriesActiveState, 2))
    }
}
