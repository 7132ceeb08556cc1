/*
 * Turns media session commands, from the notification or other controllers, into calls on the
 * service's player helper. Play and pause both toggle, and seeks update the shared playback-state
 * builder and are broadcast. Stop releases the session through the service's notification manager.
 */
package app.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brivotor.core.util.logDebug

class PodcastSessionCallback(
    private val manager: PodcastNotificationManager,
    private val playing: Boolean,
    private val context: Context,
) : MediaSessionCompat.Callback() {

    override fun onCustomAction(action: String?, extras: Bundle?) {
        logDebug("onCustomAction $action")
        when (action) {
            "CUSTOM_STOP" -> {
                // Leaves the player at the start and paused. With no helper or player the action
                // does nothing, and unknown actions are ignored.
                manager.service.playerHelper?.player?.apply {
                    seekTo(0)
                }
                manager.service.playerHelper?.player?.apply {
                    pause()
                }
            }
            "CUSTOM_CLOSE" -> {
                manager.service.playerHelper?.stopPlayback()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Both onPause and onPlay toggle on the player's current isPlaying, so either command
        // flips the state. A helper whose player is null throws here.
        manager.service.playerHelper?.let { helper ->
            helper.player!!.apply {
                if (isPlaying) {
                    pause()
                } else {
                    play()
                }
            }
        }
    }

    override fun onPlay() {
        super.onPlay()
        manager.service.playerHelper?.let { helper ->
            helper.player!!.apply {
                if (isPlaying) {
                    pause()
                } else {
                    play()
                }
            }
        }
    }

    override fun onSeekTo(pos: Long) {
        super.onSeekTo(pos)
        // Only the shared builder changes here. The session sees the new position when
        // showNotification next builds and sets the playback state.
        manager.playbackStateBuilder.setState(
            if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
            pos,
            1.0f,
        )
        context.sendBroadcast(
            Intent("AudioPlayer")
                .putExtra("actionname", "SEEK_TO")
                .putExtra("position", pos)
        )
        logDebug("seek to send $pos")
    }

    override fun onSkipToNext() {
        super.onSkipToNext()
        manager.service.playerHelper?.playNext()
    }

    override fun onSkipToPrevious() {
        super.onSkipToPrevious()
        manager.service.playerHelper?.playPrevious()
    }

    override fun onStop() {
        super.onStop()
        manager.service.playerHelper?.player?.stop()
        manager.service.notificationManager.releaseSession()
    }
}
