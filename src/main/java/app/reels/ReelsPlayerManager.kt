package app.reels

import com.brivotor.core.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The reels' players by page index, the page shown now (-1 before the first), the bitrate cap
 * that each player gets, and the main-thread scope that plays and releases them.
 */
class ReelsPlayerManager(val appContext: App) {
    val players: MutableMap<Int, ReelsPlayer> = HashMap()
    var currentIndex = -1
    var maxBitrate = 0
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}

/** Releases the players of the given pages and drops them from the manager. */
fun releaseOutside(indexes: List<Int>, manager: ReelsPlayerManager) {
    indexes.forEach { manager.players.remove(it)?.release() }
}

/** Plays the player of the shown page and pauses every other one. */
fun updatePlayback(manager: ReelsPlayerManager, index: Int) {
    manager.players.forEach { (i, item) ->
        item.isActive = i == index
        if (item.isActive) item.player?.play() else item.player?.pause()
        ReelsPlayer.syncPlaybackState(item)
    }
}
