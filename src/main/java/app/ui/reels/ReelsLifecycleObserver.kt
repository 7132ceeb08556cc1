/*
 * Ties reel playback to the host's lifecycle: once registered with a LifecycleOwner, it pauses
 * every player the manager holds on pause, and on resume it hands playback back for the page the
 * pager shows.
 */
package app.ui.reels

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.menu.GlobalsViewModel
import app.reels.ReelsPlayerManager
import app.reels.ReelsViewModel
import app.reels.updatePlayback
import com.brivotor.core.domain.cellmodel.Video

/**
 * Pauses every reel while the screen is paused, and plays the shown page's reel again on resume.
 */
class ReelsLifecycleObserver(
    private val viewModel: ReelsViewModel,
    private val pagerState: PagerState,
    private val controller: ReelsPlayerManager,
    private val configViewModel: GlobalsViewModel,
    private val height: Dp,
    private val itemsState: State<List<Video>>,
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        // Entries whose player is null are skipped.
        controller.players.values.forEach { it.player?.pause() }
    }

    override fun onResume(owner: LifecycleOwner) {
        // The current page is read when the resume happens, so playback follows the page the user
        // left the pager on.
        updatePlayback(controller, pagerState.currentPage)
    }
}
