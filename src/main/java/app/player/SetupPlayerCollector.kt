/*
 * Binds the player to a season id: a null or non-current id detaches the lifecycle observer,
 * releases the player and sets the playing flag, while the current id attaches the observer and
 * links the state to the view model.
 */
package app.player

import androidx.lifecycle.Lifecycle
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.isPipModeActive

class SetupPlayerCollector(
    private val viewModel: JwPlayerViewModel,
    private val lifecycle: Lifecycle?
) {
    suspend fun run(seasonId: Int?) {
        val target = viewModel.currentId
        val jwState = viewModel.state
        val observer = viewModel.observer
        // Not the current item: stop observing and release the player
        if (seasonId == null || target != seasonId) {
            if (viewModel.lifecycleAware && lifecycle != null) {
                lifecycle.removeObserver(observer)
            }
            viewModel.releasePlayer()
            jwState.playing.value = true
            return
        }

        if (viewModel.lifecycleAware && lifecycle != null) {
            lifecycle.addObserver(observer)
        }
        jwState.playbackState = viewModel
        if (isPipModeActive() && viewModel.pipEnabled) {
            // Picture-in-picture is enabled only when PiP mode is active, the view model allows
            // it, and playback is neither playing nor paused.
            if (viewModel.currentPlaybackState() != JwPlayerViewModel.PlaybackState.PLAYING &&
                viewModel.currentPlaybackState() != JwPlayerViewModel.PlaybackState.PAUSED) {
                UiHelper.enablePictureInPicture(viewModel)
            }
        }
    }
}
