/*
 * Maps control bar visibility events to the playing flag: a visible bar sets the flag false only
 * while the player is in the playing state.
 */
package app.player

import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.events.ControlBarVisibilityEvent

class ControlBarVisibilityUpdater(
    private val event: ControlBarVisibilityEvent?,
    private val viewModel: JwPlayerViewModel
) {
    suspend fun run() {
        // A null event counts as hidden, so the flag becomes true.
        val isVisible = event?.isVisible ?: false
        if (isVisible) {
            viewModel.state.playing.value =
                viewModel.player?.state != PlayerState.PLAYING
        } else {
            viewModel.state.playing.value = true
        }
    }

}
