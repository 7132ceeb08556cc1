/*
 * Each tap flips the shared showControls flag, and a tap that shows the controls also clears
 * isMuted, so both Compose states change in the same tap.
 */
package app.reels

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PlayerGestureHandler(
    val showControls: MutableState<Boolean>,
    val isMuted: MutableState<Boolean>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                showControls.value = !showControls.value
                if (showControls.value) {
                    isMuted.value = false
                }
            }
        )
    }
}
