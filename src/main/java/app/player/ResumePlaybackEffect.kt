package app.player

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import app.menu.GlobalsViewModel
import com.brivotor.core.domain.model.Config
import kotlinx.coroutines.CoroutineScope

class ResumePlaybackEffect(
    val holder: GlobalsViewModel,
    val controller: JwPlayerViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * When blocksPlayback is set, playback pauses. Otherwise it resumes if it was playing, and
     * PAUSED moves to PLAYING after the ad is unpaused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val isActive = holder.state.blocksPlayback.value
        if (isActive) {
            controller.pausePlayback()
            controller.setPlaying(false)
        } else {
            if (controller.wasPlaying) {
                controller.player?.play()
            }
            if (controller.playbackState() == JwPlayerViewModel.PlaybackState.PAUSED) {
                controller.player?.pauseAd(false)
                controller.updatePlaybackState(JwPlayerViewModel.PlaybackState.PLAYING)
            }
        }
    }
}

/**
 * The player's effects on its page: PipStartObserver follows the page's lifecycle, ResumePlaybackEffect pauses
 * or resumes the player as the app's state blocks playback, and only the page on screen plays: a page that leaves
 * the screen pauses, and one that comes on starts when its widget starts by itself.
 */
@Composable
fun ResumePlaybackEffect(
    lifecycleOwner: LifecycleOwner,
    index: Int,
    pagerState: PagerState?,
    controller: JwPlayerViewModel,
    config: Config?,
) {
    DisposableEffect(lifecycleOwner) {
        LifecycleObserverEffect(lifecycleOwner, index, pagerState, controller, config)(this)
    }
    val holder = hiltViewModel<GlobalsViewModel>()
    LaunchedEffect(holder.state.blocksPlayback.value) {
        ResumePlaybackEffect(holder, controller)(this)
    }
    if (pagerState != null) {
        LaunchedEffect(pagerState.currentPage == index) {
            if (pagerState.currentPage != index) controller.pause()
            else if (config?.widget?.autoStart == true) controller.player?.play()
        }
    }
}
