/*
 * Polls the player every 100 ms and, only while the controls are visible and playback is running,
 * stores currentPosition divided by duration in progressState. The loop runs until the calling
 * coroutine is cancelled.
 */
package app.reels

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

class VideoProgressUpdater(
    val player: ExoPlayer,
    val visibleState: MutableState<Boolean>,
    val progressState: MutableFloatState
) {
    suspend operator fun invoke() {
        while (true) {
            if (visibleState.value == true && player.isPlaying) {
                val d = player.duration
                val p = player.currentPosition
                // For example, p=15000 and d=60000 give 0.25; a duration of zero or less gives 0.
                val progressValue = if (d > 0) p.toFloat() / d else 0f
                progressState.floatValue = progressValue
            }
            delay(100)
        }
    }
}
