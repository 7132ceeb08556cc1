/*
 * Seek-completed listener whose handler only reads the small padding preference into a local
 * value.
 */
package app.player

import app.menu.PreferenceDefaults
import com.jwplayer.pub.api.events.SeekedEvent
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents

class SeekedListener : VideoPlayerEvents.OnSeekedListener {
    override fun onSeeked(event: SeekedEvent) {
        val space = PreferenceDefaults.smallPadding
    }
}
