/*
 * Turns presses on the progress bar into seeks: a press hides the controls and maps the touch x to
 * a playback time, and a release seeks the player there and brings the controls back one second
 * later. progressState holds that time in milliseconds and positionState holds it as a fraction of
 * the duration. The whole loop runs inside one pointer event scope, and the delayed re-show runs
 * in the separately supplied scope.
 */
package app.reels

import android.content.res.Resources
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgressBarTouchHandler(
    val progressState: MutableFloatState,
    val player: ExoPlayer,
    val scope: CoroutineScope,
    val visibleState: MutableState<Boolean>,
    val positionState: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            with(SeekGestureJob(progressState, player, this@ProgressBarTouchHandler.scope, visibleState, positionState)) {
                this@awaitPointerEventScope.invoke()
            }
        }
    }

    class SeekGestureJob(
        val progressState: MutableFloatState,
        val player: ExoPlayer,
        val scope: CoroutineScope,
        val visibleState: MutableState<Boolean>,
        val positionState: MutableFloatState
    ) {
        suspend operator fun AwaitPointerEventScope.invoke() {
            // Never exits by itself; it ends only when the pointerInput coroutine is cancelled.
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                if (event.type == PointerEventType.Press) {
                    visibleState.value = false

                    // Only the first pointer is read, so extra fingers do not change the target.
                    val change = event.changes.first()
                    val x = change.position.x
                    val sw = Resources.getSystem().displayMetrics.widthPixels
                    val sh = Resources.getSystem().displayMetrics.heightPixels
                    // The shorter screen side is used as the bar width; on 1080x2400, w is 1080,
                    // and x=540 with a 60000 ms duration gives 30000 ms and position 0.5.
                    val w = if (sw > sh) sh else sw
                    progressState.floatValue = (x / w) * player.duration.toFloat()
                    positionState.floatValue = progressState.floatValue / player.duration.toFloat()

                } else if (event.type == PointerEventType.Release) {
                    if (!player.isPlaying) {
                        positionState.floatValue = progressState.floatValue / player.duration.toFloat()
                    }
                    // The float millisecond value is truncated to Long for the seek.
                    player.seekTo(progressState.floatValue.toLong())
                    // Launched in the outer scope so the one-second wait does not block this event
                    // loop; each release starts its own job, and earlier jobs are not cancelled.
                    scope.launch { HideControlsJob(visibleState).invoke() }
                }

            }
        }
    }

    /**
     * Waits 1000 ms and then sets the visibility flag to true.
     */
    class HideControlsJob(val visibleState: MutableState<Boolean>) {
        suspend operator fun invoke() {
            delay(1000)
            visibleState.value = true
        }
    }


}
