package player

import android.content.res.Configuration
import androidx.media3.common.Player

/** The JW player page's controls that the activity drives: pause, full screen and picture-in-picture. */
class JwPlayerController(private val player: Player) {
    val isPlaying: Boolean get() = player.isPlaying
    var canEnterPip: Boolean = true
    var isFullscreen: Boolean = false
        private set

    /** Receives the activity's picture-in-picture changes. */
    var jwPlayer: PipListener? = null

    fun pause() = player.pause()

    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
    }
}

fun interface PipListener {
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)
}
