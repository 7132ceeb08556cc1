/*
 * Shows a live stream player. It stores the stream token and stats on a Hilt view model and sends
 * a video-play analytics event once. Only while that view model has no PlayerView does it build
 * one, along with the stream source, ad session, PiP controller and playback tracking; after that,
 * recompositions reuse the same view. Effects keyed on the ad event, the enabled flag and the
 * error flag hand off to view-model methods and FullscreenIconUpdater. On disposal it restores the
 * system bars and portrait orientation and marks the player as disposed.
 */
package app.player

import ad.PlayerInfo
import adrender.VideoPlayerController
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R
import bi.SessionConfig
import com.brivotor.core.App
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.areAdsActive
import com.brivotor.core.util.getDeviceId
import com.brivotor.core.util.getSettings
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.sendAnalyticsEvent
import cp.playerBackground
import dd.AdSession
import app.menu.StatsEvent
import app.menu.TiakTracker
import app.config2.brand
import id.StreamSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.skeleton.ThemedSurface

@Composable
fun PlayerView(token: String, model: Stats?, config: Config?) {
    // Every composition writes this view model and the token onto the shared globals, so the
    // player setup below reads the latest token from trackInfo.
    val vm = hiltViewModel<FenbenixPlayerViewModel>()
    vm.globals.playerViewModel = vm
    vm.trackInfo.value = token
    // Stats are stored only while none are set, so the event is sent at most once per view model;
    // a null model leaves stats null, so a later non-null model can still send it.
    if (vm.stats == null) {
        vm.stats = model
        if (model != null) {
            val firebase = model.firebase
            if (firebase.videoPlay != null) {
                // The event is sent only when the model's firebase part has a videoPlay value.
                sendAnalyticsEvent(StatsEvent(Stats(firebase, model.gemius, model.tiak), model.firebase.videoPlay))
            }
        }
    }
    ThemedSurface { PlayerContent(vm, config) }
}

@Composable
fun PlayerContent(v: FenbenixPlayerViewModel, config: Config?) {
    val window = App.activity.window
    val scope = rememberCoroutineScope()

    // Swiping reveals hidden bars only for a short time instead of bringing them back for good.
    val controller = WindowInsetsControllerCompat(window, window.decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    val playerState = v.globals

    // The Unit key means onDispose runs only when PlayerContent leaves composition, not on
    // recomposition.
    DisposableEffect(Unit) {
        onDispose {
            // With no config or widget, the pause and detach are skipped, but the bar, flag and
            // orientation resets below still run.
            config?.widget?.let { w ->
                if (!w.isResumeOutside) {
                    v.pausePlayback()
                    val parent = v.playerView?.parent as ViewGroup?
                    if (parent != null) {
                        try {
                            // Emptying the parent detaches the PlayerView the view model keeps,
                            // and a 1x1 view takes its place; any exception is printed and
                            // disposal goes on.
                            parent.removeAllViews()
                            parent.addView(View(parent.context).apply {
                                layoutParams = ViewGroup.LayoutParams(1, 1)
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            controller.show(WindowInsetsCompat.Type.systemBars())
            controller.show(WindowInsetsCompat.Type.navigationBars())
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Other readers of the globals see the disposed flag and no controller from here on.
            playerState.playerDisposed.value = true
            playerState.videoPlayer = null
            App.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // All setup down to trackPlayback runs only while the view model holds no PlayerView, so a
    // later PlayerContent using the same view model reuses the view it already has.
    if (v.playerView == null) {
        val player = v.player
        val pv = remember {
            PlayerView(App.activity).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                setShowNextButton(false)
                setShowPreviousButton(false)
                setControllerAnimationEnabled(false)
                // The fullscreen button is forced visible, and each click flips enabled, which
                // re-keys the LaunchedEffect that calls FullscreenIconUpdater.
                findViewById<View>(R.id.exo_fullscreen).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        playerState.enabled.value = !playerState.enabled.value
                        // Lets the sensor decide the orientation again once the switch has settled
                        scope.launch {
                            delay(1000)
                            App.activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                        }
                    }
                }
                try {
                    // If attaching the player throws, the error is printed and the view is still
                    // returned.
                    this.player = player
                    player.setPlayWhenReady(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        v.playerView = pv
        // The page's video player, which goes picture-in-picture when the user leaves the app (MainActivity) and
        // its widget allows it.
        playerState.videoPlayer = VideoPlayerController(player, pv, null)
        // PiP is allowed only when the widget flag is exactly true; a null config or widget gives
        // false.
        playerState.isPipAllowed = config?.widget?.isActivePipMode == true
        player.addListener(PlayerEventListener(v))

        val useTiak = config?.widget?.isActiveTiak ?: false
        val trackInfo = v.trackInfo.value
        val sessionId = getDeviceId()
        val stream = brand.name
        // ANEWS and DORRARA share the first app id
        val appParam = when {
            "ATV" in stream -> "&ce=3&app=YOUR_APP_ID_1"
            "ASPOR" in stream -> "&ce=3&app=YOUR_APP_ID_2"
            "ANEWS" in stream || "DORRARA" in stream -> "&ce=3&app=YOUR_APP_ID_1"
            else -> ""
        }
        // The token is used as-is with parameters appended, so a token of "x?a=1" becomes
        // "x?a=1&SessionID=" plus the device id, then the fixed groups and appParam.
        val base = trackInfo + "&SessionID=" + sessionId +
            "&StreamGroup=canli-yayin&Site=examplesite&DeviceGroup=android" + appParam
        val adListener = v.adListener
        // The stream source and the ad session get the same listener.
        v.streamSource = StreamSource(base, "", true, adListener)
        try {
            // Any exception from building or starting the ad session is only printed, so setup
            // goes on to the tracking step.
            v.playerView?.let {
                val builder = AdSession.Builder()
                builder.player = player
                builder.playerView = it
                builder.listener = adListener
                // A brand matching none of these leaves the site URL empty.
                val mediaId = when {
                    "ATV" in stream -> "https://www.channel-one.example"
                    "ASPOR" in stream -> "https://www.channel-two.example"
                    "ANEWS" in stream -> "https://www.channel-three.example"
                    "DORRARA" in stream -> "https://www.channel-four.example"
                    else -> ""
                }
                val info = PlayerInfo()
                info.siteUrl = mediaId
                info.playerName = "exoplayer"
                info.playerVersion = "2.18.7"
                builder.playerInfo = info
                builder.config = SessionConfig()
                v.adSession = AdSession(builder)
                v.startSession(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Tracking needs both the global setting and the widget flag; the tracker is initialized
        // only if no instance exists yet.
        val widgetIsActiveTiak = getSettings().tiak.isActive && useTiak
        if (widgetIsActiveTiak && TiakTracker.instance == null) TiakTracker.initialize()
        v.trackPlayback(widgetIsActiveTiak)
    }

    if (areAdsActive()) {
        ThemedSurface {
            // The ad event is read inside this inner scope, and each new value restarts the effect
            // that calls onAdEvent.
            val adEvent = playerState.adEvent.value
            LaunchedEffect(adEvent) {
                v.onAdEvent(playerState)
            }
        }
    }

    // Runs on first composition and again after every toggle of enabled.
    LaunchedEffect(playerState.enabled.value) {
        FullscreenIconUpdater(playerState, controller, v).updateIcon()
    }

    ThemedSurface {
        val hasError = playerState.hasError.value
        LaunchedEffect(hasError) {
            v.onErrorStateChanged(playerState)
        }
    }

    // The box has a fixed scaled height only when there is no error and enabled is false;
    // otherwise it is full width at 16:9.
    val base = if (!playerState.hasError.value && !playerState.enabled.value) {
        Modifier.fillMaxWidth().height(scaledDp(100f))
    } else {
        Modifier.fillMaxWidth().aspectRatio(16f / 9f)
    }

    Box(modifier = base.background(playerBackground, RectangleShape)) {
        val playerView = v.playerView
        if (playerView != null) {
            // The factory returns the already built view and update does nothing, so recomposition
            // never reconfigures it; every layout pass reports its position to the globals.
            AndroidView(
                factory = { playerView },
                modifier = base.onGloballyPositioned { playerState.onPlayerPositioned(it) },
                update = {}
            )
        }
    }
}
