package app.menu

import androidx.media3.common.Player
import com.brivotor.core.util.PodcastPlayerHolder as PlayerController

class PlayerListener(
    val playerHolder: PlayerController
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val holder = playerHolder

        holder.isPlayingState.value = isPlaying
        holder.refresh()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val holder = playerHolder

        // 4: playback ended
        if (playbackState == 4) {
            holder.onPlaybackEnded()
        }
        // Media3 reports an unknown duration as a negative value, so the last known duration is
        // kept until a positive one arrives.
        if (holder.player.duration > 0L) {
            val duration = holder.player.duration
            holder.durationState.longValue = duration
        }

        // Runs on every state change, including after onPlaybackEnded.
        holder.refresh()
    }
}
