package app.player

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.menu.NetworkHelper
import com.brivotor.core.domain.model.AdUnitVideo
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.domain.model.VideoPlayerModel
import com.brivotor.core.util.PlaybackUiState
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.view.JWPlayerView

/**
 * Holds one JW player: the video it shows (set by PlayerHost on each composition), the player and its view, and
 * the player's state, which its events keep current.
 */
class JwPlayerViewModel(val globals: PlaybackUiState, val networkHelper: NetworkHelper) : ViewModel() {
    enum class PlaybackState { IDLE, PLAYING, PAUSED }

    var index = 0
    var pagerState: PagerState? = null
    var videoModel: VideoPlayerModel? = null
    var adUnits: AdUnitVideo? = null
    @set:JvmName("setIsFullscreen")
    var isFullscreen = false
    var isLive = false
    var isPlaying = false
    var stats: Stats? = null

    /** The address the player plays: the model's URL, or the signed one that the video token gives. */
    val videoState = mutableStateOf("")

    var playerView: JWPlayerView? = null
    var player: JWPlayer? = null
    val jwPlayer: JWPlayer? get() = player
    val playerState = mutableStateOf(PlayerState.IDLE)
    val playerReady = mutableStateOf(false)
    val iconHidden = mutableStateOf(false)
    var isLoaded = false

    var pipDisabled = false
    var isPipRegistered = false
    val canEnterPip: Boolean get() = isPipRegistered && !pipDisabled

    private val stateListener = object : VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnErrorListener {
        override fun onPlay(oldState: PlayerState) {
            globals.playerEvent.value = this@JwPlayerViewModel
            follow()
        }

        override fun onPause(oldState: PlayerState) = follow()
        override fun onBuffer(oldState: PlayerState) = follow()
        override fun onIdle(oldState: PlayerState) = follow()
        override fun onComplete(oldState: PlayerState) = follow()
        override fun onError(oldState: PlayerState) = follow()

        private fun follow() {
            playerState.value = player?.state ?: PlayerState.IDLE
        }
    }

    fun setReady(ready: Boolean) {
        playerReady.value = ready
    }

    /**
     * Takes the player that the view made and sets it up with the video; it starts when asked to play or when the
     * widget starts by itself.
     */
    fun onPlayerInitialized(player: JWPlayer, config: Config?) {
        this.player = player
        player.addListeners(
            stateListener,
            EventType.PLAY, EventType.PAUSE, EventType.BUFFER, EventType.IDLE, EventType.COMPLETE, EventType.ERROR
        )
        player.setup(
            PlayerConfig.Builder()
                .playlist(listOf(PlaylistItem.Builder().file(videoState.value).build()))
                .autostart(isPlaying || config?.widget?.autoStart == true)
                .build()
        )
        isLoaded = true
    }

    fun state(): PlaybackState = when (playerState.value) {
        PlayerState.PLAYING -> PlaybackState.PLAYING
        PlayerState.PAUSED -> PlaybackState.PAUSED
        else -> PlaybackState.IDLE
    }

    fun togglePlayback() {
        if (playerState.value == PlayerState.PLAYING) player?.pause() else player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
    }

    /** The icon over the player starts it and goes away. */
    fun onIconClick() {
        iconHidden.value = true
        player?.play()
    }

    /** Called as the player's view leaves the page: the player stops playing. */
    fun removePlayerView() {
        player?.pause()
    }

    override fun onCleared() {
        player?.onDestroy()
        if (globals.jwPlayerController === this) {
            globals.jwPlayerController = null
        }
    }
}
