/*
 * Turns a press and release on the seek area into a player seek. A press sets a target position
 * from where the finger lands, and the release seeks there. Move events are ignored, so only the
 * press position decides the target. The seeking flag is false from the press until one second
 * after the release.
 */
package app.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.brivotor.core.App
import com.brivotor.core.util.PodcastPlayerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SeekGestureHandler(
    val dragOffset: MutableFloatState,
    val seeking: MutableState<Boolean>,
    val player: PodcastPlayerHolder,
    val scope: CoroutineScope,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The loop runs until the pointer-input coroutine is cancelled and handles every event
            // in turn.
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                if (event.type == PointerEventType.Press) {
                    seeking.value = false
                    val xOffset = event.changes.first().position.x
                    // Using the smaller display side makes the width the same in either
                    // orientation.
                    val screenWidth = minOf(
                        App.instance.resources.displayMetrics.widthPixels,
                        App.instance.resources.displayMetrics.heightPixels
                    )
                    // For example, a press at x = 540 with a width of 1080 gives 0.5, and a
                    // progressTick of 60000 gives a target of 30000.
                    val seekFraction = xOffset / screenWidth
                    dragOffset.floatValue = player.progressTick.longValue * seekFraction
                } else if (event.type == PointerEventType.Release) {
                    // Before the player is prepared, bufferTick is also set to the target.
                    if (!player.isPrepared.value) {
                        player.bufferTick.longValue = dragOffset.floatValue.toLong()
                    }
                    player.player.seekTo(dragOffset.floatValue.toLong())
                    // The flag is set back on a separate coroutine, so the gesture loop keeps
                    // reading events during the one-second delay.
                    scope.launch {
                        delay(1000L)
                        seeking.value = true
                    }
                }
            }
        }
    }
}
