/*
 * When the shared playback state asks for a replay, this clears that flag, seeks the player back
 * to the start and refreshes its notification.
 */
package app.player

import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.PodcastPlayerHolder
import kotlinx.coroutines.CoroutineScope

internal class SmallPlayerReplay(private val controller: PodcastPlayerHolder) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used, and invokeSuspend does its work without suspending.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    fun invokeSuspend() {
        if (PlaybackUiState.current().isReplay) {
            val state = PlaybackUiState.current().copy(isReplay = false)
            PlaybackUiState.playerState.value = state
            controller.player.seekTo(0L)
            controller.refreshNotification()
        }
    }
}
