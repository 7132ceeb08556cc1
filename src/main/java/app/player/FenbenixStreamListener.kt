package app.player

import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import fenbenix.FenbenixSourceTask
import fenbenix.config.FenbenixConfig
import fenbenix.logging.FenbenixLogger
import kotlinx.coroutines.launch

/**
 * Gets the live stream's source for trackInfo. With setPlayer, the view model's player is set to it
 * and plays, on the main thread; otherwise the source is only logged.
 */
class FenbenixStreamListener(
    private val trackInfo: FenbenixConfig,
    private val viewModel: FenbenixPlayerViewModel,
    private val setPlayer: Boolean
) : FenbenixSourceTask.Listener {

    override fun onSourceReady(sourceUrl: String) {
        FenbenixLogger.instance.log("Fenbenix: source ready for ${trackInfo.buildUrl()}")
        if (!setPlayer) return
        viewModel.viewModelScope.launch {
            viewModel.player.setMediaItem(MediaItem.fromUri(sourceUrl))
            viewModel.player.prepare()
            viewModel.player.play()
        }
    }
}
