/*
 * Media3 listener that copies playing state and duration into PodcastPlayerHolder and calls
 * refresh() after every callback.
 */
package app.menu

import androidx.media3.common.Player
import com.brivotor.core.util.PodcastPlayerHolder

class PlayerListener(
    val playerHolder: PodcastPlayerHolder
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playerHolder.isPlayingState.value = isPlaying
        playerHolder.refresh()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            playerHolder.onPlaybackEnded()
        }
        // Only positive durations are stored, so an unset duration, which Media3 reports as a
        // negative value, keeps the last known value.
        if (playerHolder.player.duration > 0L) {
            playerHolder.durationState.longValue = playerHolder.player.duration
        }

        playerHolder.refresh()
    }
}
