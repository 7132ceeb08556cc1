/*
 * Each tap pauses the player when it is playing and otherwise calls play.
 */
package app.reels

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer

class PlayerPointerHandler(val player: ExoPlayer) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = { },
            onTap = {
                if (player.isPlaying) player.pause() else player.play()
            }
        )
    }
}
