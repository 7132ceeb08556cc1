/*
 * Waits one second, then sets the view model's playing flag to true.
 */
package app.player

import kotlinx.coroutines.delay

class CompleteDelayUpdater(
    private val viewModel: JwPlayerViewModel
) {
    suspend fun run() {
        delay(1_000)
        viewModel.state.playing.value = true
    }
}
