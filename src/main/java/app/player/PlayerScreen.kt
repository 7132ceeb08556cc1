/*
 * Shows a JW Player view inside Compose and wires it to two view models. PlayerHost copies its
 * arguments into a JwPlayerViewModel, then either resolves a video token through PlayVideo or
 * writes the URL straight into videoState before rendering PlayerContent. PlayerContent creates
 * the JWPlayerView once per view model, attaches lifecycle and saved-state owners, requests the
 * player asynchronously and draws the pause scrim and the config icon over it. It registers
 * PlayerDisposable to run when it leaves composition. ExitButton and findWindow are helpers that
 * read the same shared GlobalsViewModel state and the activity window.
 */
package app.player

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.view.JWPlayerView
import com.brivotor.core.App
import com.brivotor.core.R
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.domain.model.VideoPlayerModel
import com.brivotor.core.util.iconAlignment
import com.brivotor.core.util.iconDrawable
import com.brivotor.core.util.iconSize
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.shouldSyncPlayers
import app.ui.skeleton.ThemedSurface
import app.menu.GlobalsViewModel
import kotlinx.coroutines.launch
import theme.ExitBackground

/**
 * The view model fields are reassigned on every recomposition, so they always hold the latest
 * arguments, even when the caller supplies a long-lived view model.
 */
@Composable
fun PlayerHost(
    index: Int = 0,
    pagerState: PagerState? = null,
    videoModel: VideoPlayerModel?,
    isFullscreen: Boolean,
    isLive: Boolean = false,
    isPlaying: Boolean = false,
    stats: Stats? = null,
    config: Config?,
    jwPlayerViewModel: JwPlayerViewModel? = null
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel = hiltViewModel<GlobalsViewModel>()

    // A caller-supplied view model takes precedence over the one Hilt provides for this
    // composition.
    val jwPlayerViewModel = jwPlayerViewModel ?: hiltViewModel<JwPlayerViewModel>()
    jwPlayerViewModel.index = index
    jwPlayerViewModel.pagerState = pagerState
    jwPlayerViewModel.videoModel = videoModel
    jwPlayerViewModel.adUnits = videoModel?.adUnits
    jwPlayerViewModel.isFullscreen = isFullscreen
    jwPlayerViewModel.isLive = isLive
    jwPlayerViewModel.isPlaying = isPlaying
    jwPlayerViewModel.stats = stats

    // Live streams always take the token path. For other videos the path depends on
    // isTokenRequired, and a null value counts as false. For example, isLive=false with
    // isTokenRequired=null goes to the direct branch.
    if (if (!isLive) videoModel?.isTokenRequired ?: false else true) {
        ThemedSurface {
            PlayVideo(
                videoToken = jwPlayerViewModel.videoModel?.videoUrl ?: "",
                onCompleted = { url ->
                    jwPlayerViewModel.videoState.value = url ?: ""
                }
            ) { PlayerContent(viewModel = jwPlayerViewModel, config = config, onPlayerViewModel = viewModel) }
        }
    } else {
        // The direct branch stores the raw URL and falls back to an empty string when the model or
        // its URL is null.
        jwPlayerViewModel.videoState.value = videoModel?.videoUrl ?: ""
        PlayerContent(viewModel = jwPlayerViewModel, config = config, onPlayerViewModel = viewModel)
    }

    // The player on the current pager page becomes the active one unless it is already playing
    if (pagerState != null && index == pagerState.currentPage && !jwPlayerViewModel.isPlaying) {
        // A player that is already playing keeps control, so this assignment happens only for an
        // idle player on the visible page.
        viewModel.uiState.jwPlayerController = jwPlayerViewModel
    }

    ThemedSurface {
        ResumePlaybackEffect(lifecycleOwner, index, pagerState, jwPlayerViewModel, config)
    }
}

@Composable
fun PlayerContent(
    viewModel: JwPlayerViewModel,
    config: Config?,
    onPlayerViewModel: GlobalsViewModel
) {
    // The app-wide activity serves both as the context for the window lookup and as the context
    // for building the JWPlayerView.
    val context = App.activity

    val window = findWindow(context)
    val owner = LocalLifecycleOwner.current
    val registryOwner = LocalSavedStateRegistryOwner.current

    val coroutineScope = rememberCoroutineScope()

    // The back handler is only installed for live or playing content, and it pops the app's back
    // stack instead of using the default back behaviour.
    if (viewModel.isLive || viewModel.isPlaying) {
        BackHandler {
            App.instance.state.popBackStack()
        }
    }

    // With the Unit key, the effect starts once on entry. The PlayerDisposable it returns keeps
    // the config, window and view models from that first composition until dispose runs.
    DisposableEffect(Unit) {
        PlayerDisposable(
            config, viewModel,
            window, onPlayerViewModel
        )
    }

    // The view is stored on the view model, so a new JWPlayerView is built only when that view
    // model has none, and the view lives as long as the view model does.
    if (viewModel.playerView == null) {
        val playerView = remember {
            val playerView = JWPlayerView(context)
            playerView.setViewTreeLifecycleOwner(owner)
            playerView.setViewTreeSavedStateRegistryOwner(registryOwner)
            // A value of -1 is MATCH_PARENT for both width and height.
            playerView.layoutParams = ViewGroup.LayoutParams(-1,-1)

            // A freshly constructed view has not been laid out yet, so the listener branch is the
            // usual one. The listener removes itself on the first layout change, so
            // setReady(false) fires only once.
            if (playerView.isLaidOut && !playerView.isLayoutRequested) {
                viewModel.setReady(false)
            } else {
                playerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        viewModel.setReady(false)
                    }
                })
            }
            try {
                // Only exceptions thrown synchronously by this call are caught. In that case the
                // view is still returned and stored, even though no player was delivered to
                // onPlayerInitialized.
                playerView.getPlayerAsync(context, owner) { player ->
                    viewModel.onPlayerInitialized(player, config)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            playerView
        }
        viewModel.playerView = playerView
    }

    if (shouldSyncPlayers()) {
        ThemedSurface {
            val channels = onPlayerViewModel.uiState.playerEvent.value
            // Keying on the current playerEvent value cancels the running observe call and starts
            // a new one each time that value changes.
            LaunchedEffect(key1 = channels) {
                onPlayerViewModel.observe(viewModel)
            }
        }
    }

    // An aspect ratio of 1.7777778 is 16:9, so the box height is its width divided by that ratio,
    // e.g. 1920 wide gives 1080 high.
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(1.7777778f)
    ) {
        // The factory hands back the already-built view and the update block is empty. Each global
        // layout position is reported to the shared UI state.
        viewModel.playerView?.let { playerView ->
            AndroidView(
                factory = { playerView },
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned { onPlayerViewModel.uiState.onPlayerPositioned(it) },
                update = { }
            )
        }

        ThemedSurface {
            // A half-transparent black scrim with a centred play icon appears only while paused,
            // and tapping the icon toggles playback.
            if (viewModel.state() == JwPlayerViewModel.PlaybackState.PAUSED) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_player_play),
                        contentDescription = "",
                        modifier = Modifier
                            .size(scaledDp(13.75f))
                            .align(Alignment.Center)
                            .clickable { viewModel.togglePlayback() }
                    )
                }
            }
        }

        ThemedSurface {
            if (config != null) {
                val icon = config.icon
                if (icon != null && icon.isActive) {
                    // The icon is drawn only when it is active and not hidden by the view model,
                    // not in fullscreen and not suppressed by the shared UI state.
                    if (!viewModel.iconHidden.value &&
                        !viewModel.isFullscreen &&
                        !onPlayerViewModel.uiState.iconSuppressed.value
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(scaledDp(2.5f))
                                .fillMaxSize()
                        ) {
                            Image(
                                painter = painterResource(id = iconDrawable(icon.type)),
                                contentDescription = "null",
                                modifier = Modifier
                                    .size(iconSize(icon.size))
                                    .align(iconAlignment(icon.position))
                                    .clickable { coroutineScope.launch { viewModel.onIconClick() } },
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
        }

        // This runs during composition, so play() is requested again every time this block
        // recomposes while isLoaded is true.
        if (config?.widget?.isResumeOutside == false) {
            ThemedSurface {
                if (viewModel.isLoaded) {
                    viewModel.jwPlayer?.play()
                }
            }
        }
    }
}

/**
 * The exit button appears only when the shared state allows it and the player is not IDLE. The
 * column is right-aligned and ends with a 16:9 spacer the size of the player, so the centred
 * column places the icon above and at the right edge of the player area.
 */
@Composable
fun ExitButton(playerState: MutableState<PlayerState>, onClick: () -> Unit) {
    val viewModel = hiltViewModel<GlobalsViewModel>()
    if (viewModel.uiState.exitVisible.value && playerState.value != PlayerState.IDLE) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.End
            ) {
                Image(
                    painter = painterResource(id = R.drawable.svg_common_exit),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = scaledDp(3f), bottom = scaledDp(14f))
                        .size(scaledDp(8f))
                        .background(ExitBackground, CircleShape)
                        .padding(scaledDp(1f))
                        .clickable { onClick() }
                )
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(1.7777778f))
            }
        }
    }
}

/**
 * Wraps VideoTokenLoader in a themed surface, passing the token, the completion callback and the
 * content through unchanged.
 */
@Composable
fun PlayVideo(
    videoToken: String?,
    onCompleted: (String?) -> Unit,
    content: @Composable () -> Unit
) {
    ThemedSurface {
        VideoTokenLoader(videoToken, onCompleted, content)
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it reaches a ComponentActivity. It
 * returns null for a null context, for a non-wrapper context, or when no activity is found in the
 * chain.
 */
private fun findWindow(context: Context?): Window? {
    var current = context
    while (current is ContextWrapper) {
        if (current is ComponentActivity) return current.window
        current = current.baseContext
    }
    return null
}
