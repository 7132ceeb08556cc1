package app.player

import com.brivotor.core.util.PlaybackStateHolder
import com.brivotor.core.util.PodcastPlayerHolder

internal class SmallPlayerReplay(private val controller: PodcastPlayerHolder) {
    fun invokeSuspend() {
        // The flag is cleared before seeking, so repeated calls seek to the start only once.
        if (PlaybackStateHolder.current().isReplay) {
            val state = PlaybackStateHolder.current().copy(isReplay = false)
            PlaybackStateHolder.playerState.value = state
            controller.player.seekTo(0L)
            controller.refreshNotification()
        }
    }
}
