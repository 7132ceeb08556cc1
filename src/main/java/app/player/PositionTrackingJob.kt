/*
 * Waits one second, then reports playback position to PlaybackTracker about once per second until
 * the coroutine is cancelled. Live streams report a zero duration and the live flag. Non-live
 * playback reports rounded seconds, or sets up the tracker first when no session exists.
 */
package app.player

import app.menu.PlaybackTracker

import kotlin.math.round

import kotlinx.coroutines.delay

suspend fun positionTrackingJob(viewModel: JwPlayerViewModel) {
    delay(1000)
    while (true) {
        try {
            if (viewModel.isLive) {
                if (PlaybackTracker.session != null && !PlaybackTracker.isStopped) {
                    // The position divided by 1000 is truncated by toInt; a null player reports 0.
                    PlaybackTracker.trackPosition((viewModel.player?.position?.div(1000))?.toInt() ?: 0, 0, true)
                }
            } else {
                if (PlaybackTracker.session != null) {
                    val timePositionMs = (viewModel.timePosition.doubleValue * 1000).toInt()
                    val currentDurationMs = (viewModel.duration.doubleValue * 1000).toInt()
                    // Rounding, not truncation: 1600 ms becomes 2 seconds.
                    val positionInSeconds = round(timePositionMs / 1000.0).toInt()
                    // Without a known player duration, the model's duration is used as it is
                    val durationInSeconds =
                        if (currentDurationMs > 0) round(currentDurationMs / 1000.0).toInt() else (viewModel.videoPlayerModel?.videoDuration?.toIntOrNull()
                            ?: 0)

                    // Skips reports until at least 100 ms have played, so a start at zero is not
                    // sent.
                    if (timePositionMs >= 100 || positionInSeconds > 0) {
                        PlaybackTracker.trackPosition(positionInSeconds, durationInSeconds, false)
                    }
                } else {
                    viewModel.initPlaybackTracker()
                }
            }
        } catch (e: Exception) {
            // Exceptions from a single pass are only printed, so one failure doesn't stop the
            // loop.
            e.printStackTrace()
        }
        // The delays sit outside the try, so the cancellation they throw ends the loop instead of
        // being caught and printed.
        delay(1000)


    }
}
