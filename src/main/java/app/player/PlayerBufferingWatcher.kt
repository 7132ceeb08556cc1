package app.player

import com.jwplayer.pub.api.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PlayerBufferingWatcher(
    val playerController: JwPlayerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Polls the player state for up to 100 ticks of 10 ms, then marks it ready either way
        var poll = 0
        while (poll < 100) {
            delay(10L)
            val state = playerController.playerState.value
            // Any of these counts as an answer from the player and ends the wait early.
            if (state == PlayerState.BUFFERING || state == PlayerState.PLAYING || state == PlayerState.ERROR) {
                playerController.playerReady.value = true
                return
            }
            poll++
        }
        // Reached after about one second with no answer, so readiness is never left false.
        playerController.playerReady.value = true
    }
}
