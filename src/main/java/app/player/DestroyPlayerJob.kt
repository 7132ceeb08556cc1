/*
 * After a 100 ms delay, clears the view model's tracker, playback state, player and container,
 * removing the container's child views first; exceptions are printed, not rethrown.
 */
package app.player

import kotlinx.coroutines.delay

class DestroyPlayerJob(
    private val viewModel: JwPlayerViewModel
) {
    suspend fun run() {
        delay(100)
        try {
            viewModel.tracker = null
            viewModel.playbackState = null
            viewModel.player = null
            viewModel.container?.removeAllViews()
            viewModel.container = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
