/*
 * Builds and owns one looping ExoPlayer per reel, prepared in init but left paused.
 * syncPlaybackState derives isPlaying from isActive, isReleased and the player's state. release
 * tears the player down once and nulls it, after which setMaxBitrate does nothing and
 * syncPlaybackState treats the player as gone.
 */
package app.reels

import android.annotation.SuppressLint
import android.net.Uri

import androidx.annotation.OptIn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.brivotor.core.App

import app.config2.VideoQuality

@OptIn(UnstableApi::class)
@SuppressLint("UnsafeOptInUsageError")
class ReelsPlayer(
    app: App,
    val playerId: String,
    url: String,
    index: Int
) {
    var player: ExoPlayer?
    val listener: PlayerListener

    // Compose state for the player's readiness
    var isReady by mutableStateOf(true)

    // Compose state that stays true until the player is active and ready (see syncPlaybackState)
    var isPlaying by mutableStateOf(true)

    var isReleased = false
    var isActive = false

    init {
        // Buffers 2000 to 4000 ms ahead and starts after 1000 ms is buffered, or 2000 ms after a
        // stall. It also keeps 5000 ms behind the playhead, counted from a keyframe, for short
        // backward seeks.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                2000, // minBufferMs
                2000 * 2, // maxBufferMs
                1000, // bufferForPlaybackMs
                2000 // bufferForPlaybackAfterRebufferMs
            )
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBackBuffer(5000, true)
            .build()

        // Limits video to between 180x320 and 720x1280 and to between the p144 and p720 bitrates,
        // so adaptive selection works inside that range; setMaxBitrate later moves only the upper
        // bitrate.
        val trackSelector = DefaultTrackSelector(app)
        trackSelector.setParameters(
            trackSelector
                .buildUponParameters()
                .setMaxVideoSize(720, 1280)
                .setMinVideoSize(180, 320)
                .setMaxVideoBitrate(VideoQuality.p720.bitrate)
                .setMinVideoBitrate(VideoQuality.p144.bitrate)
                .setForceHighestSupportedBitrate(false) // Let ABR decide
                .setExceedRendererCapabilitiesIfNecessary(true)
                .setAllowVideoMixedDecoderSupportAdaptiveness(true)
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .setTunnelingEnabled(false)
                .build()
        )

        val player = ExoPlayer.Builder(App.instance)
            .setRenderersFactory(
                DefaultRenderersFactory(App.instance)
                    .setEnableDecoderFallback(true)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            )
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setUseLazyPreparation(false)
            .setSeekBackIncrementMs(5000)
            .setSeekForwardIncrementMs(10000)
            .build()
        this.player = player
        listener = PlayerListener(this)
        player.repeatMode = Player.REPEAT_MODE_ONE
        // The cache key depends only on index, so players built with the same index share a cache
        // key even when their URLs differ.
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setCustomCacheKey("player_$index")
            .build()

        player.setMediaItem(mediaItem)
        player.addListener(listener)
        // Loading starts here, while playWhenReady false keeps the player paused until something
        // else starts it.
        player.prepare()
        player.playWhenReady = false  // Don't auto-play

        // Post a delayed check on this player
        val handler = android.os.Handler()
        // Schedules a follow-up check 100 ms later on a handler bound to the looper of the
        // constructing thread.
        handler.postDelayed(ReadyCheckRunnable(this, handler, playerId), 100)
    }

    fun release() {
        // Makes release idempotent; a second call returns at once.
        if (isReleased) return
        isReleased = true

        player?.removeListener(listener)
        player?.stop()
        player?.clearMediaItems()
        player?.release()
        player = null
    }

    fun setMaxBitrate(bitrate: Int) {
        // Returns without effect after release, or when the player uses a different track
        // selector.
        val trackSelector = player?.trackSelector as? DefaultTrackSelector ?: return
        val params = trackSelector.parameters
        val newParams = trackSelector.buildUponParameters()
            .setMaxVideoBitrate(bitrate)
            .build()
        // Applies new parameters only when the cap changes; for example, calling twice with the
        // same bitrate sets them once.
        if (params.maxVideoBitrate != newParams.maxVideoBitrate) {
            trackSelector.setParameters(newParams)
        }
    }

    companion object {
        /**
         * Synchronizes isPlaying with the actual player state.
         */
        fun syncPlaybackState(item: ReelsPlayer) {
            // This is true when the player is released, inactive or not in STATE_READY, and also
            // when player is null. For example, an active player that is buffering gives true, so
            // isPlaying goes false only once an active player is ready.
            val shouldShowThumbnail =
                item.isReleased || !item.isActive || item.player?.playbackState != Player.STATE_READY
            if (item.isPlaying != shouldShowThumbnail) {
                item.isPlaying = shouldShowThumbnail
            }
        }
    }
}
