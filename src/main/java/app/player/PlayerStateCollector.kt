/*
 * Watches player states and, on a playing state, pauses the player and cancels the scope passed
 * in; other states, including null, do nothing.
 */
package app.player

import com.jwplayer.pub.api.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class PlayerStateCollector(
    private val viewModel: JwPlayerViewModel,
    private val scope: CoroutineScope
) : FlowCollector<PlayerState?> {
    override suspend fun emit(value: PlayerState?) {
        if (value == PlayerState.PLAYING) {
            viewModel.player?.pause()
            scope.cancel()
        }
    }
}
