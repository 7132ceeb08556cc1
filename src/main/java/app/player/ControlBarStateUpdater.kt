package app.player

/**
 * Runs when playback starts: the flag follows the hidden state of the control bar
 */
class ControlBarStateUpdater(
    private val viewModel: JwPlayerViewModel
) {
    suspend fun run() {
        // A null player counts as a hidden bar, so the flag becomes true.
        viewModel.state.playing.value = viewModel.player?.isControlBarVisible != true

    }
}
