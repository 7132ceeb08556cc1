package app.reels

import androidx.media3.common.Player

/** Keeps a reel's ready and thumbnail states in step with its player. */
class PlayerListener(val item: ReelsPlayer) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        item.isReady = playbackState == Player.STATE_READY
        ReelsPlayer.syncPlaybackState(item)
    }
}
