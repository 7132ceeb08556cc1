/*
 * Reacts to each emitted route. Leaving the live stream route clears the shared playing flag and
 * pauses the player, and reaching that route reloads the stream.
 */
package app.player

import com.brivotor.core.ui.navigation.Screen
import kotlinx.coroutines.flow.FlowCollector

class NavigationStateCollector(
    private val viewModel: FenbenixPlayerViewModel
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val isVisible = value == Screen.LiveStream.route
        if (!isVisible) {
            viewModel.globals.isPlaying = false
            viewModel.pausePlayback()
        } else {
            viewModel.resumePlayback()
        }
    }
}
