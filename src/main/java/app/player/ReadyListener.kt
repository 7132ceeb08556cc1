/*
 * Listens for the player's ready event and only writes a debug log entry when it fires.
 */
package app.player

import com.jwplayer.pub.api.events.ReadyEvent
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.brivotor.core.util.logDebug

class ReadyListener : VideoPlayerEvents.OnReadyListener {
    override fun onReady(event: ReadyEvent) {
        logDebug("onReady")
    }
}
