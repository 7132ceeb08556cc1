package app.reels

import kotlinx.coroutines.CoroutineScope

/**
 * Releases every reel's player once the reels screen is gone. The shown page is reset, so a
 * return to the screen plays its page again.
 */
class ReelsPlayerManagerJob(
    private val manager: ReelsPlayerManager,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        releaseOutside(manager.players.keys.toList(), manager)
        manager.currentIndex = -1
    }
}
