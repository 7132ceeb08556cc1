/*
 * Runs transform-gesture detection in this pointer input scope and hands every gesture to
 * SwipeOffsetHandler. The drag flag and offset state passed here are shared with it, so the
 * swipe-to-close logic can see them.
 */
package app.player

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

class PointerInputHandler(
    private val controller: JwPlayerViewModel,
    private val dragRef: Ref.BooleanRef,
    private val offsetState: MutableState<Offset>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures(onGesture = SwipeOffsetHandler(controller, dragRef, offsetState))
    }
}
