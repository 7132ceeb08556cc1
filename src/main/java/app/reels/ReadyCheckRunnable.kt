package app.reels

import android.os.Handler
import android.util.Log
import androidx.media3.common.Player

/**
 * Checks a reel's player every 100 ms until it is ready or released, bringing its thumbnail state
 * in step each time.
 */
class ReadyCheckRunnable(
    private val item: ReelsPlayer,
    private val handler: Handler,
    private val playerId: String
) : Runnable {

    override fun run() {
        if (item.isReleased) return
        ReelsPlayer.syncPlaybackState(item)
        if (item.player?.playbackState == Player.STATE_READY) {
            Log.d("ReelsPlayer", "player $playerId ready")
        } else {
            handler.postDelayed(this, 100)
        }
    }
}
