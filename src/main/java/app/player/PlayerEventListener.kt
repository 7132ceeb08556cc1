/*
 * Passes the player's playback changes to the view model and, when the tiak setting is active, to
 * PlaybackTracker, while errors are only logged. Starting playback either begins a tracking
 * session or unpauses the existing one. It then keeps a single job that reports the position once
 * per second. Stopping playback marks the tracker paused and cancels that job.
 */
package app.player

import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.menu.PlaybackTracker
import com.brivotor.core.util.getSettings
import com.brivotor.core.util.logDebug
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerEventListener(
    private val viewModel: FenbenixPlayerViewModel
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        logDebug("fenbenix hata ${error.message}")
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        logDebug("fenbenix hata ${error?.message}")
    }

    /**
     * isPlaying is copied into the view model's state on every call, whatever the setting says.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val fury = viewModel

        fury.isPlaying.value = isPlaying

        if (getSettings().tiak.isActive) {
            if (isPlaying) {
                if (PlaybackTracker.session == null) {
                    fury.trackPlayback(true)
                } else {
                    try {
                        PlaybackTracker.paused = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (getSettings().tiak.isActive) {
                    val job = fury.positionJob
                    // A job that is still running is kept, so repeated play events do not start a
                    // second reporting loop. A cancelled or finished job is replaced.
                    if (job == null || !job.isActive) {
                        fury.positionJob = fury.viewModelScope.launch {
                            delay(1000)
                            // Loops until a pause event, pausePlayback or the view model's scope
                            // cancels it. The position is sent in whole seconds, so 61500 ms
                            // becomes 61.
                            while (true) {
                                try {
                                    if (PlaybackTracker.session != null && !PlaybackTracker.paused) {
                                        PlaybackTracker.updatePosition(
                                            (fury.player.currentPosition / 1000).toInt(),
                                            0,
                                            true
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                delay(1000)
                            }
                        }
                        return
                    }
                }
            } else {
                try {
                    PlaybackTracker.paused = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fury.positionJob?.cancel()
                fury.positionJob = null
            }
        }
    }
}
