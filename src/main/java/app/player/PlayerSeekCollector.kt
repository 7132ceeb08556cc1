/*
 * Handles seek positions for the current pager item: scrolls the shared list to the top, then
 * seeks to the shared selected index while playing, or else starts playback.
 */
package app.player

import com.jwplayer.pub.api.PlayerState
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.flow.FlowCollector

class PlayerSeekCollector(
    private val viewModel: JwPlayerViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        handleSeekPosition(value)
    }

    private suspend fun handleSeekPosition(position: Int) {
        if (position <= -1) return
        if ((viewModel.pager?.k() ?: 0) != viewModel.currentId) return

        PlaybackUiState.scope?.scrollToItem(0)
        if (viewModel.playerState.value == PlayerState.PLAYING){
            // The seek uses the shared selected index, not the emitted position.
            viewModel.player?.seek(PlaybackUiState.selectedIndex.intValue.toDouble())
            PlaybackUiState.selectedIndex.intValue = -1
        } else viewModel.player?.play()
    }
}
