package app.player

import android.view.MotionEvent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.menu.NetworkHelper
import com.brivotor.core.domain.model.AdUnitVideo
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.domain.model.VideoPlayerModel
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.isPipModeActive
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.view.JWPlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Holds one JW player: the video it shows (set by PlayerHost on each composition), the player and its view, and
 * the player's state, which its events keep current.
 */
@HiltViewModel
class JwPlayerViewModel @Inject constructor(val globals: PlaybackUiState, val networkHelper: NetworkHelper) : ViewModel() {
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
    private var loaded = false
    /** Whether the player is set up and its page is the one on screen (PlayerContent plays it on while it is). */
    val isLoaded: Boolean get() = loaded && onScreen()

    var pipDisabled = false
    var isPipRegistered = false
    val canEnterPip: Boolean get() = isPipRegistered && !pipDisabled

    /** The article's sound (listenArticle): its address, and the player's position and duration in seconds. */
    val articleSound = mutableStateOf<String?>(null)
    val playing = derivedStateOf { playerState.value == PlayerState.PLAYING }
    val position = mutableDoubleStateOf(0.0)
    val duration = mutableDoubleStateOf(0.0)
    val fullScreenState = mutableStateOf("")
    var showListenState = false

    /** Set by a touch on the seek slider until the seek is made: meanwhile the position follows the thumb. */
    private var seeking = false
    private var followJob: Job? = null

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
     * widget starts by itself and its page is the one on screen.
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
                .autostart(isPlaying || config?.widget?.autoStart == true && onScreen())
                .build()
        )
        loaded = true
        // Now that the player exists, it may go picture-in-picture where the settings and its widget allow it.
        if (config?.widget?.isActivePipMode == true && isPipModeActive()) UiHelper.enablePictureInPicture(this)
    }

    /**
     * Takes the player of the article's sound and sets it up with the sound; while the owner is started and the
     * sound plays, the position and duration follow the player.
     */
    fun onPlayerReady(player: JWPlayer, owner: LifecycleOwner) {
        videoState.value = articleSound.value ?: ""
        onPlayerInitialized(player, null)
        followJob?.cancel()
        followJob = viewModelScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                snapshotFlow { playing.value }.collectLatest { playing ->
                    follow(player)
                    while (playing) {
                        delay(500)
                        follow(player)
                    }
                }
            }
        }
    }

    /** Whether the player's page is the one on screen (a player on no slider always is). */
    private fun onScreen(): Boolean = pagerState.let { it == null || it.currentPage == index }

    private fun follow(player: JWPlayer) {
        if (!seeking) position.doubleValue = player.position
        duration.doubleValue = player.duration
    }

    fun onSliderTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) seeking = true
        return false
    }

    fun seekTo(position: Double) {
        player?.seek(position)
        seeking = false
    }

    /** Ends the article's sound: the player is released, and the next composition makes a new one. */
    fun dispose() {
        followJob?.cancel()
        player?.onDestroy()
        player = null
        playerView = null
        loaded = false
        playerState.value = PlayerState.IDLE
    }

    fun state(): PlaybackState = when (playerState.value) {
        PlayerState.PLAYING -> PlaybackState.PLAYING
        PlayerState.PAUSED -> PlaybackState.PAUSED
        else -> PlaybackState.IDLE
    }

    /** The app-wide state, as the player's effects read it. */
    val state: PlaybackUiState get() = globals
    /** Whether the player played when it was last paused by pausePlayback. */
    var wasPlaying = false

    fun playbackState(): PlaybackState = state()

    /** Pauses the player, noting whether it played. */
    fun pausePlayback() {
        wasPlaying = state() == PlaybackState.PLAYING
        pause()
    }

    @JvmName("updatePlaying")
    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    /** Shows [playbackState] as the player's state until the player reports its next one. */
    fun updatePlaybackState(playbackState: PlaybackState) {
        playerState.value = when (playbackState) {
            PlaybackState.PLAYING -> PlayerState.PLAYING
            PlaybackState.PAUSED -> PlayerState.PAUSED
            PlaybackState.IDLE -> PlayerState.IDLE
        }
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

/** The player view model of a video on a slider's page: each video its own, so that each page has its own player. */
@Composable
fun videoPlayerViewModel(videoModel: VideoPlayerModel?): JwPlayerViewModel =
    hiltViewModel(key = "video:" + videoModel?.videoUrl)
