package app.player

import adid.AdIdProviders
import adid.AdIdResolver
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.i0_2
import androidx.media3.exoplayer.video.l_2
import androidx.media3.ui.PlayerView
import app.menu.PlaybackTracker
import callback.AdIdFutureCallback
import com.google.common.util.concurrent.Futures
import com.brivotor.core.App
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getSettings
import dd.AdSession
import fenbenix.FenbenixClient
import id.StreamSource
import fenbenix.FenbenixSourceTask
import fenbenix.concurrent.FenbenixExecutors
import fenbenix.config.FenbenixConfig
import fenbenix.logging.FenbenixLogger
import fenbenix.tracking.FenbenixSessionTracker
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Owns the ExoPlayer for the live stream. It pauses and restarts with the current route and
 * reports playback to PlaybackTracker.
 */
class FenbenixPlayerViewModel(val globals: PlaybackUiState) : ViewModel() {

    @SuppressLint("StaticFieldLeak")
    var playerView: PlayerView? = null
    val currentRoute = mutableStateOf("")
    val initialized = true
    val isPlaying = mutableStateOf(false)
    var stats: Stats? = null
    val sessionTracker: FenbenixSessionTracker

    val player: ExoPlayer
    var positionJob: Job? = null
    var fenbenixHolder: FenbenixClient? = null
    /** The stream's tracker address (the page's stream), which the source is resolved from. */
    val trackInfo = FenbenixConfig()
    /** The listener of the stream's ad events; the ad SDK here inserts no ads, so none is set. */
    var adListener: Any? = null
    var streamSource: StreamSource? = null
    var adSession: AdSession? = null

    init {
        val activity = App.activity
        val composeView = FrameLayout(activity)
        composeView.layoutParams = ViewGroup.LayoutParams(-1, -1)

        player = ExoPlayer.Builder(App.instance).build()

        sessionTracker = FenbenixSessionTracker(
            App.activity.packageName,
            0
        )

        // Each route change pauses playback off the live stream route and restarts the source on
        // it. Collection ends when viewModelScope is cancelled.
        viewModelScope.launch {
            snapshotFlow { App.instance.state.currentRoute() }
                .collect(NavigationStateCollector(this@FenbenixPlayerViewModel))
        }
    }

    /**
     * If one step throws, the remaining steps are skipped and the exception is only printed, so
     * teardown never crashes.
     */
    override fun onCleared() {
        try {
            pausePlayback()
            player.release()
            fenbenixHolder?.session?.release()
            globals.visible.value = true
            globals.expanded.value = true
            App.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing until both trackInfo and fenbenixHolder are set. With an ad-ID provider, the ID is
     * resolved asynchronously and passed to i0_2. Without one, FenbenixSourceTask runs through l_2.
     */
    fun initFenbenixSource(setPlayer: Boolean) {
        val trackInfo = trackInfo ?: return
        val fenbenixHolder = fenbenixHolder ?: return

        val trackerUrl = trackInfo.buildUrl().toString()
        val listener = FenbenixStreamListener(trackInfo, this, setPlayer)

        FenbenixLogger.instance.log("Fenbenix: init starting - v:1.1.10")
        FenbenixLogger.instance.log("Fenbenix: NATIVE get fenbenix source")
        val container = fenbenixHolder.container

        val context = (container.view as View).context
        val noProviders = AdIdProviders.find(context.packageManager).isEmpty()
        val videoView = container.view as View

        if (!noProviders) {
            val viewContext = videoView.context
            val idListener = i0_2(fenbenixHolder, trackerUrl, listener)
            if (!AdIdProviders.find(viewContext.packageManager).isEmpty()) {
                val applicationContext = viewContext.applicationContext
                // The resolved ID is delivered on FenbenixExecutors.listeningExecutor, not on the
                // calling thread.
                Futures.addCallback(
                    CallbackToFutureAdapter.getFuture(AdIdResolver(applicationContext)),
                    AdIdFutureCallback(idListener),
                    FenbenixExecutors.listeningExecutor
                )
                return
            }

            // No provider available: continue with an all-zero ID
            idListener.a("00000000-0000-0000-0000-000000000000", true)
            return
        }
        val videoContext = videoView.context
        val fenbenixTask = FenbenixSourceTask(fenbenixHolder, trackerUrl, listener)
        // A new single-thread executor is created on every call that reaches this branch.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(l_2(1, videoContext, fenbenixTask))
        executor.shutdown()
    }

    /** Starts the stream's session on the player's view: its client, then the stream's source. */
    fun startSession(setPlayer: Boolean) {
        fenbenixHolder = FenbenixClient(playerView ?: return)
        initFenbenixSource(setPlayer)
    }

    /** An ad event of the page: the player's controls stay hidden while an ad plays. */
    fun onAdEvent(state: PlaybackUiState) {
        playerView?.useController = state.adEvent.value == null
    }

    /** A failed stream is loaded again once the error is flagged. */
    fun onErrorStateChanged(state: PlaybackUiState) {
        if (state.hasError.value) resumePlayback()
    }

    fun resumePlayback() {
        // Stops first so the source restarts from an idle player. The source is only reloaded on
        // the live stream route.
        player.stop()
        if (App.instance.state.currentRoute() == Screen.LiveStream.route) {
            initFenbenixSource(true)
        }
    }

    /**
     * The tracker is stopped only when tiak is active and the source is FENBENIX. player.pause() runs
     * in every case.
     */
    fun pausePlayback() {
        if (getSettings().tiak.isActive && PlaybackTracker.sourceType == PlaybackTracker.SourceType.FENBENIX) {
            try {
                PlaybackTracker.paused = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            PlaybackTracker.stop()
            // Cancelling ends the once-per-second position updates launched from
            // PlayerEventListener.
            positionJob?.cancel()
            positionJob = null
        }

        player.pause()
    }

    /**
     * Acts only when firstTime is true. While springStreams is null it retries every 100 ms until
     * it is set or viewModelScope is cancelled.
     */
    fun trackPlayback(firstTime: Boolean) {
        if (firstTime) {
            PlaybackTracker.sourceType = PlaybackTracker.SourceType.FENBENIX
            if (PlaybackTracker.springStreams != null) {
                // Position is sent in whole seconds, e.g. 83450 ms becomes 83.
                val info = PlaybackTracker.buildInfo(
                    "FenbenixPlayer",
                    "1.1.10",
                    playerView?.width ?: 0,
                    playerView?.height ?: 0,
                    (player.currentPosition / 1000).toInt(),
                    0,
                    UiHelper.minScreenDimension,
                    UiHelper.maxScreenDimension,
                    true
                )
                val session = PlaybackTracker.buildSession(
                    "FenbenixPlayer",
                    "1.1.10",
                    true,
                    0,
                    ""
                )
                PlaybackTracker.start(info, session)
            } else {
                viewModelScope.launch {
                    delay(100)
                    trackPlayback(true)
                }
            }
        }
    }

}
