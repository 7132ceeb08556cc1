/*
 * Draws a thin red progress bar for an ExoPlayer and lets the user seek by tapping or dragging
 * horizontally. A per-frame loop copies the playback fraction into pos while videoplay is true. A
 * gesture sets videoplay to false, keeps a millisecond target in manuelseekprogress, then seeks
 * and hands control back to the loop. The bar shows whichever of the two values is active.
 */
package app.reels

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.brivotor.core.util.UiHelper
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Composable
fun SeekBar(player: ExoPlayer) {
    // Playback progress as a fraction of the duration
    val pos = remember { mutableFloatStateOf(0f) }
    // True while the bar follows playback, false while the user is seeking
    val videoplay = remember { mutableStateOf(true) }
    // Position chosen by the user, in milliseconds
    val manuelseekprogress = remember { mutableFloatStateOf(0f) }
    val cor = rememberCoroutineScope()

    // Keyed on player, so the loop restarts for a new player and ends when SeekBar leaves
    // composition; withFrameMillis runs the body once per frame.
    LaunchedEffect(player) {
        while (isActive) {
            withFrameMillis {
                if (videoplay.value) {
                    // Example: a position of 15000 ms in a 60000 ms video gives 0.25.
                    pos.floatValue = player.currentPosition.toFloat() / player.getDuration()
                }
            }
        }
    }

    // Reading these states during composition makes SeekBar recompose whenever any of them
    // changes, so the bar follows both playback and seeking.
    var progress = if (videoplay.value) {
        pos.floatValue
    } else {
        val seekPosition = manuelseekprogress.floatValue
        val duration = player.getDuration()
        seekPosition / duration
    }

    Box(
        modifier = Modifier.fillMaxWidth()
            .height(UiHelper.scaledDp(4f))
            .pointerInput(player) {
                // Tap jumps to the tapped position
                detectTapGestures { offset ->
                    videoplay.value = false
                    // Example: a tap at x = 270 on a 1080 px bar over 60000 ms gives a target of
                    // 15000 ms.
                    manuelseekprogress.floatValue = offset.x / size.width * player.getDuration()
                    cor.launch {
                        player.seekTo(manuelseekprogress.floatValue.toLong())
                        // Setting pos to the target before videoplay turns true keeps the bar from
                        // flashing back to the old position until the frame loop catches up.
                        pos.floatValue = manuelseekprogress.floatValue / player.getDuration()
                        videoplay.value = true
                    }
                }
            }
            .pointerInput(player) {
                // Horizontal drag scrubs and seeks when released
                detectHorizontalDragGestures(
                    onDragStart = { offset ->
                        videoplay.value = false
                        manuelseekprogress.floatValue = offset.x / size.width * player.getDuration()
                    },
                    onDragEnd = {
                        player.seekTo(manuelseekprogress.floatValue.toLong())
                        pos.floatValue = manuelseekprogress.floatValue / player.getDuration()
                        videoplay.value = true
                    },
                ) { change, dragAmount ->
                    change.consume()
                    // Each drag step adds its pixel distance scaled to milliseconds: 108 px on a
                    // 1080 px bar over 60000 ms adds 6000 ms.
                    manuelseekprogress.floatValue += dragAmount / size.width * player.getDuration()
                }
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        val c = Color.Red
        val trackc = c.copy(alpha = 0.2f)
        // A zero gap, a butt cap and an empty stop indicator draw one plain track under the red
        // progress.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth().height(UiHelper.scaledDp(0.75f)),
            color = c,
            trackColor = trackc,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
    }
}
