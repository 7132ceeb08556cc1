package app.player

import app.menu.GlobalsViewModel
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
