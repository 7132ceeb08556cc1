/*
 * Runs an endless loop inside B1 that takes each event from y1 on q2.o_2.Main and resets
 * positionState to c2.b_2(0L) whenever the event type is 2.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler

class PositionPointerInputHandler(private val positionState: MutableState<c2.b_2>) : PointerInputEventHandler {
    override suspend fun q2.a0_2.invoke() {
        B1 {
            while (true) {
                val event = this.y1(q2.o_2.Main)
                // Event type 2 is the pointer release
                if (event.e == 2) {
                    positionState.value = c2.b_2(0L)
                }
            }
        }
    }
}
