package app.player

import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import fenbenix.FenbenixSourceTask
import fenbenix.config.FenbenixConfig
import fenbenix.logging.FenbenixLogger
import kotlinx.coroutines.launch

/**
 * Gets the live stream's source for trackInfo: the view model's player plays it, on the main thread.
 * With setPlayer (a restart), the player is also handed to the view again.
 */
class FenbenixStreamListener(
    private val trackInfo: FenbenixConfig,
    private val viewModel: FenbenixPlayerViewModel,
    private val setPlayer: Boolean
) : FenbenixSourceTask.Listener {

    override fun onSourceReady(sourceUrl: String) {
        FenbenixLogger.instance.log("Fenbenix: source ready for ${trackInfo.buildUrl()}")
        viewModel.viewModelScope.launch {
            if (setPlayer) viewModel.playerView?.player = viewModel.player
            viewModel.player.setMediaItem(MediaItem.fromUri(sourceUrl))
            viewModel.player.prepare()
            viewModel.player.play()
        }
    }
}
