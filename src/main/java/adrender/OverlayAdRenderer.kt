package adrender

import adstate.ModeState
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

/** Draws a video's overlay ads: a banner slot and a companion slot, and the ads by their position. */
class OverlayAdRenderer {
    var bannerSlot: AdSlot? = null
    var companionSlot: AdSlot? = null
    val ads = HashMap<Long, OverlayAd>()

    /** The ad shown at the given playback position, or null. */
    fun findAd(position: Long): OverlayAd? = ads[position]
}

/** One place on the player where an ad view shows, with its view mode. */
class AdSlot(var view: View?) {
    val state = ModeState()
    val modeState: ModeState get() = state
}

class OverlayAd(private val info: AdInfo) {
    fun info(): AdInfo = info
}

/** How an ad is shown; "single" ads also show their companion. */
class AdInfo(val displayType: String?)

/** Follows the playback position for the overlay ads and holds their renderer. */
class AdTracker(private val player: Player, val renderer: Any?) {
    fun currentPosition(): Long = player.currentPosition
}

/** The player side of the ad manager: its tracker, when ads are tracked. */
class AdPlayer(var adTracker: AdTracker?)

/** The ads of one video player: their view mode and the player they follow. */
class AdManager(val player: AdPlayer) {
    val modeState = ModeState()
}

/** A video player on a page, with its view and its overlay ads. */
class VideoPlayerController(
    private val exoPlayer: Player,
    var playerView: PlayerView?,
    var adManager: AdManager?,
) {
    fun pause() = exoPlayer.pause()
}
