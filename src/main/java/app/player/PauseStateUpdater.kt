package app.player

/**
 * Handle pause state changes
 */
class PauseStateUpdater(
    private val viewModel: JwPlayerViewModel
) {
    suspend fun run() {
        // The flag is set to true on every run.
        viewModel.state.playing.value = true
    }
}
