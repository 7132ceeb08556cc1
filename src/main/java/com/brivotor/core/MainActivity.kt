/*
 * Hosts the app's Compose UI and ties Android lifecycle events to the injected PlaybackUiState,
 * which composables and callbacks here read and write. onCreate sets up WebView, ads, the
 * notification permission and the composition, which starts a token refresh when needed. Content
 * builds an outer scaffold that only holds the drawer, around an inner scaffold with the top bar,
 * bottom sheet, floating player and navigation. onUserLeaveHint decides whether to enter
 * picture-in-picture, and onPictureInPictureModeChanged then switches the bottom bar and ad
 * overlays. onStop records a stop time that onResume checks, onBackPressed closes the drawer, goes
 * back or exits, and broadcastReceiver turns an "actionname" extra into podcast player commands.
 */
package com.brivotor.core

import adrender.OverlayAdRenderer
import adstate.ModeState
import adstate.PlayerViewMode
import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.material.DrawerValue as TmdDrawerValue
import androidx.compose.material.Scaffold as TmdScaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.android.gms.ads.MobileAds
import com.brivotor.core.domain.model.VideoSettings
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.PodcastPlayerHolder
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getSettings
import com.brivotor.core.util.isCacheExpired
import com.brivotor.core.util.isPipModeActive as isPipEnabled
import com.brivotor.core.util.isTimeElapsed
import com.brivotor.core.util.logDebug
import com.brivotor.core.util.showToast
import app.di.NavItems.Companion.items as bottomBarScreens
import config.AppEnvironment
import app.config2.UiStrings
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.leftmenu.SpacingSize as DrawerShape
import app.ui.theme.AppTheme
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalCustomShapes as LocalAppShapes
import viewmodel.MainViewModel
import app.menu.PlayerServiceConnector
import widgets.SpringTracker
import globals.formatter
import workers.TokenRefreshThread
import wrappers.ContentWrapper
import java.util.Date
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.system.exitProcess

/**
 * Hilt fills globals and podcastPlayerManager during super.onCreate, so code that touches them has
 * to run after that call.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Read from App.instance once, when the activity object is built, so App.instance must already
     * exist at that point.
     */
    val appConfig = App.instance.appConfig
    /**
     * Time in milliseconds of the last back press on Home that showed the exit toast. Starting at
     * 0 means the first press always shows the toast, because 0 + 2000 is far below the current
     * time.
     */
    private var lastBackPressTime: Long = 0

    @SuppressLint("StaticFieldLeak")
    var sessionHolder: PlayerServiceConnector? = null

    /** The navigation graph's controller, made when the content is first composed. */
    lateinit var navController: NavHostController

    /**
     * Shared UI state: Content reads flags such as isInPipMode and drawerCloseRequest from it, and
     * the lifecycle callbacks below write them.
     */
    @Inject
    lateinit var globals: PlaybackUiState

    @Inject
    lateinit var podcastPlayerManager: PodcastPlayerHolder

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Runs only for configuration changes the activity handles itself, and keeps isPortrait in
        // step with the new orientation.
        globals.isPortrait.value = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Must be composed inside the content lambda built in onCreate, because it reads theme locals
     * such as LocalAppColors and LocalAppShapes.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Composable
    fun Content() {
        val effectScope = rememberCoroutineScope()
        val scope = rememberCoroutineScope()

        // Passed below as the inner scaffold's bottomBar, not as the drawer; it draws
        // DrawerContent on a surface with bottomNavCorners and a 2.5 scaled-dp shadow.
        val drawerSheet: @Composable () -> Unit = {
            Surface(
                modifier = Modifier.background(Color.Transparent, RectangleShape),
                shape = LocalAppShapes.current.bottomNavCorners,
                color = LocalAppColors.current.drawerSurface,
                shadowElevation = UiHelper.scaledDp(2.5f),
            ) {
                DrawerContent(this@MainActivity, scope)
            }
        }

        ContentWrapper {
            val drawerCloseRequest = globals.drawerCloseRequest.value
            // drawerState.close() is a suspend call, so onBackPressed only sets the flag and this
            // effect does the closing. Setting the flag back to false restarts the effect once
            // more with false, which then does nothing.
            LaunchedEffect(drawerCloseRequest) {
                if (drawerCloseRequest) {
                    effectScope.launch { globals.scaffoldState.drawerState.close() }
                    globals.drawerCloseRequest.value = false
                }
            }
        }

        val transparent = Color.Transparent
        // The outer scaffold carries only the drawer; its transparent scrim and content colour
        // leave the screen undimmed while the drawer is open.
        TmdScaffold(
            modifier = globals.scaffoldModifier.value,
            scaffoldState = globals.scaffoldState,
            drawerContent = {
                ContentWrapper { DrawerMenu(this@MainActivity) }
            },
            drawerGesturesEnabled = true,
            drawerShape = DrawerShape(),
            drawerElevation = 0.dp,
            drawerBackgroundColor = LocalAppColors.current.drawerSurface,
            drawerContentColor = transparent,
            drawerScrimColor = transparent,
            backgroundColor = LocalAppColors.current.background,
        ) {
            ContentWrapper { StatusBarSpacer(this@MainActivity) }
            TmdScaffold(
                modifier = Modifier.graphicsLayer {
                    // Alpha 0 in picture-in-picture hides the top bar, bottom bar and navigation
                    // while keeping them composed, so their state survives the switch back.
                    alpha = if (globals.isInPipMode.value) 0f else 1f
                },
                topBar = { TopBar(this@MainActivity) },
                bottomBar = { drawerSheet() },
                floatingActionButton = { FloatingPlayer(this@MainActivity, scope) },
                floatingActionButtonPosition = globals.fabState.position,
                isFloatingActionButtonDocked = true,
                backgroundColor = globals.backgroundColor,
            ) {
                MainNavigation(this@MainActivity)
            }
            // PlayerOverlay sits in the outer scaffold's content next to the inner scaffold, so
            // the PiP alpha above does not apply to it.
            ContentWrapper { PlayerOverlay(this@MainActivity) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 28, WebView will not share one data directory between processes. When this code
        // runs in a process whose name differs from the package name, that process gets its own
        // suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val process = Application.getProcessName()
            val packageName = packageName
            if (packageName != process) WebView.setDataDirectorySuffix(process)
        }
        try {
            // Errors while starting the ads SDK are only printed, so startup goes on without ads.
            MobileAds.initialize(this) { }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            actionBar?.hide()
        }

        val preferences: SharedPreferences =
            App.instance.getSharedPreferences("sp_" + AppEnvironment.current().name, 0)
        // The type is fixed to Boolean, so only the getBoolean branch runs: a missing key reads as
        // false.
        val devModeType: KClass<*> = Boolean::class
        val devModeIsActive: Boolean = when (devModeType) {
            String::class -> preferences.getString("SETTINGS_DEV_MODE_IS_ACTIVE", "") as Boolean
            Int::class -> preferences.getInt("SETTINGS_DEV_MODE_IS_ACTIVE", -1) as Boolean
            Boolean::class -> preferences.getBoolean("SETTINGS_DEV_MODE_IS_ACTIVE", false)
            Float::class -> preferences.getFloat("SETTINGS_DEV_MODE_IS_ACTIVE", -1.0f) as Boolean
            Long::class -> preferences.getLong("SETTINGS_DEV_MODE_IS_ACTIVE", -1L) as Boolean
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

        // Other code reaches the current activity through App.activity, including the rationale
        // check and the orientation lock below.
        App.activity = this

        logDebug("GlobalVariables ${globals}")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The launcher is registered during onCreate, before the activity is started, as
            // registerForActivityResult requires. Its callback is empty, so the user's answer is
            // not acted on here.
            globals.notificationPermissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { }

            val state = globals
            val context = App.instance
            val hasNotificationPermissionGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (hasNotificationPermissionGranted) {
                logDebug("")
            } else {

                // When a rationale should be shown, this branch only logs, so no request is made
                // on that start.
                if (App.activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // TODO display an educational UI explaining to the user the features that will be enabled
                    // by them granting the POST_NOTIFICATION permission. This UI should provide the user
                    // "OK" and "No thanks" buttons. If the user selects "OK," directly request the permission.
                    // If the user selects "No thanks," allow the user to continue without notifications.
                    logDebug("")
                } else {
                    // Directly ask for the permission.
                    // The registered ActivityResultCallback gets the result of this request.

                    (state.notificationPermissionLauncher)?.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // Runs when the composition is set up. It decides login from the cached token age, then
        // sets the Splash route before MainNavHost is built.
        val content: @Composable () -> Unit = {
            val viewModel = hiltViewModel<MainViewModel>()
            var isTokenExpired = true
            try {
                // If isCacheExpired throws, isTokenExpired stays true and a refresh is started.
                isTokenExpired = isCacheExpired(24, "TOKEN_TIME_CACHE")
            } catch (e: Exception) {
                // keep treating the token as expired
            }
            if (isTokenExpired) {
                // _isLogin becomes true only when the thread hands a token to its callback, after
                // it is passed to the view model.
                TokenRefreshThread(App.instance) { token -> viewModel.onTokenReceived(token); globals._isLogin.value = true }.start()
            } else {
                // A token of the last 24 hours is still the app's login.
                globals._isLogin.value = true
            }
            App.instance.appConfig.currentRoute = Screen.Splash.route
            ContentWrapper { }
            AppTheme {
                MainNavHost(
                    activity = this@MainActivity,
                    devModeIsActive = devModeIsActive,
                    viewModel = viewModel
                )
            }
        }

        // Reuses a ComposeView already sitting first in the content frame and replaces its
        // content. Otherwise a new one is made and installed below.
        val viewA = window.decorView.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
            ?.getChildAt(0) as? ComposeView
        if (viewA != null) {
            // A null parent context makes the view build its own recomposer from the window,
            // rather than joining another composition.
            viewA.setParentCompositionContext(null)
            viewA.setContent(content)
        } else {
            // Set the content to the activity's content view.
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)

            val decorView = window.decorView
            // Set the view tree owners before setting the content view so that the inflation process
            // and attach listeners will see them already present
            if (decorView.findViewTreeLifecycleOwner() == null) {
                // hiltViewModel in the content needs a ViewModelStoreOwner found through the view
                // tree. Existing owners are kept and only missing ones are set.
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this)
            }

            // Installing the view attaches it to the window, which starts composing the content
            // set above.
            setContentView(
                composeView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying this activity, other than for a configuration change, ends the whole process,
        // so nothing held in App or static state outlives it.
        if (!isChangingConfigurations) exitProcess(0)
    }

    /**
     * Replacing the stored intent makes later getIntent() calls see the newest launch intent, not
     * the one the activity was first created with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent=intent
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Drives the inner scaffold's alpha in Content, and tells onStop whether the stop closes
        // the picture-in-picture window.
        globals.isInPipMode.value=isInPictureInPictureMode

        if (isInPictureInPictureMode) {
            // Hide the bottom bar while in picture-in-picture mode.
            globals.showBottomBar.value=false
        } else {
            // Show the bottom bar again only on screens that have it.
            globals.showBottomBar.value= bottomBarScreens.any { it.route == App.instance.appConfig.currentRoute }

        }

        val pbPlayer = globals.videoPlayer
        // The player controls are hidden when entering and when leaving picture-in-picture.
        pbPlayer?.playerView?.hideController()

        val adManager = globals.videoPlayer?.adManager
        if (adManager != null) {
            // Set the PiP type based on the picture-in-picture mode
            val pipType = if (isInPictureInPictureMode) {
                PlayerViewMode.Pip
            } else {
                PlayerViewMode.Default
            }
            // The ad manager's mode follows the PiP state before the overlay views are switched
            // below.
            adManager.modeState.value = pipType
            val tracker = adManager.player.adTracker
            val renderer = tracker?.renderer
            if (tracker != null && renderer != null) {
                val videoIndex = tracker.currentPosition()
                // The renderer must be an OverlayAdRenderer; any other type throws
                // ClassCastException here. After this line it is smart-cast for the slot access.
                renderer as OverlayAdRenderer
                // Show or hide the ad overlays based on the picture-in-picture mode
                val bannerSlot = renderer.bannerSlot
                // In PiP the banner is always hidden. On return it is shown only if an ad exists
                // at the tracker's position and the slot's own mode is Default; otherwise it stays
                // hidden.
                if (bannerSlot != null) {
                    if (pipType == PlayerViewMode.Pip) {
                        (bannerSlot.view as View?)?.visibility = View.GONE
                    } else if (renderer.findAd(videoIndex) != null) {
                        val bannerView = bannerSlot.view as View?
                        if (bannerView != null
                            && (bannerSlot.state as ModeState).value as PlayerViewMode == PlayerViewMode.Default
                        ) {
                            bannerView.visibility = View.VISIBLE
                        }
                    }
                }
                val companionSlot = renderer.companionSlot
                if (companionSlot != null) {
                    // The companion follows the banner's rule, but on return it also needs the
                    // ad's displayType to equal "single", ignoring case. Example: displayType
                    // "SINGLE" with mode Default makes it visible again.
                    if (pipType == PlayerViewMode.Pip) {
                        companionSlot.view?.visibility = View.GONE
                    } else {
                        val ad = renderer.findAd(videoIndex)
                        if (ad != null) {
                            val info = ad.info()
                            val companionView = companionSlot.view
                            if (companionView != null && "single".equals(info.displayType, ignoreCase = true)
                                && companionSlot.modeState.value as PlayerViewMode == PlayerViewMode.Default
                            ) {
                                companionView.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        // Scrolls the registered list back to index 0. The coroutine runs on lifecycleScope and
        // does nothing while PlaybackUiState.scope is null.
        lifecycleScope.launch {
            val contentHolder = PlaybackUiState.scope
            if (contentHolder != null) {
                UiHelper.scrollToIndex(contentHolder, 0)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The JW Player instance needs this notice on API 26 and above to resize for, or
            // leave, picture-in-picture.
            val playerView = globals.jwPlayerController?.jwPlayer
            // Notify the JW Player instance about the change in Picture-in-Picture mode
            playerView?.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        }

    }

    override fun onResume() {
        super.onResume()

        val route = App.instance.appConfig.currentRoute
        // Only the VelroNix route checks the time since the last stop. stoppedAt is cleared only
        // on that route, so on other routes the older value is kept.
        if (route == Screen.VelroNix().route) {
            val stoppedAt = globals.stoppedAt
            if (stoppedAt != null) {
                val interval = globals.sliderRefreshInterval
                if (interval != null) {
                    var isExpired = true
                    try {
                        // A failure while comparing counts as elapsed, so the pages are rebuilt.
                        isExpired = isTimeElapsed(interval, stoppedAt)
                    } catch (e: Exception) {
                        // keep treating the slider as expired
                    }
                    if (isExpired) {
                        // Each page's WebView is destroyed before the list is cleared, releasing
                        // it before the references are dropped; an item whose webView is not a
                        // WebView throws.
                        for (item in globals.pages) {
                            (item.webView as WebView).destroy()
                        }
                        globals.pages.clear()
                        // After clearing the pages, the app goes to Home, passing 4 to navigateTo.
                        UiHelper.navigateTo(Screen.Home, 4)
                    }
                }
            }
            globals.stoppedAt = null
        }
    }

    override fun onStop() {
        super.onStop()


        // A stop while isInPipMode is true is treated as the PiP window closing. Both players
        // pause, the thread sleeps 500 ms, then the process ends.
        if( globals.isInPipMode.value ){
            globals.jwPlayerController?.pause()
            globals.videoPlayer?.pause()
            Thread.sleep(500)
            exitProcess(0)
        } else {
            globals.videoPlayer?.pause()
        }


        // On the Category route the JW player is paused as well as the video player.
        if (App.instance.appConfig.currentRoute == Screen.Category().route) {
            globals.jwPlayerController?.pause()
        }

        val updatedAt = formatter.format( Date())

        // Read back in onResume, which passes this string to isTimeElapsed together with
        // sliderRefreshInterval.
        globals.stoppedAt=updatedAt


    }

    @SuppressLint("MissingSuperCall")
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // For the video player, PiP goes ahead only when the API, device feature, isPipAllowed and
        // the video setting all allow it; otherwise the player is paused and the method ends.
        if(globals.videoPlayer != null) {

            var isPipRequested = false
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && globals.isPipAllowed
            ) {
                val video: VideoSettings? = getSettings().video
                // Missing video settings count as PiP switched off.
                if(video?.isActivePipModeFenbenix ?: false) {
                    lifecycleScope.launch {
                        val contentHolder = PlaybackUiState.scope
                        if (contentHolder != null) {
                            UiHelper.scrollToIndex(contentHolder, 0)
                        }
                    }
                    isPipRequested = true
                }
            }

            if (!isPipRequested) {
                globals.videoPlayer?.pause()
                return
            }
        }

        if( globals.jwPlayerController != null){

            // For the JW player, a device or state that does not allow PiP ends the method without
            // pausing.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && globals.isPipAllowed
            ) {
            }else {
                return
            }

            globals.jwPlayerController?.let {
                if(it.isPlaying){
                    globals.jwPlayerController?.pause()
                }
            }

            // The JW player is paused if playing and taken out of fullscreen before the
            // isPipEnabled and canEnterPip checks, so both changes stay even when those checks end
            // the method.
            globals.jwPlayerController?.setFullscreen(false)

            if(!isPipEnabled()){
                return
            }
            globals.jwPlayerController?.let {
                if(it.canEnterPip){

                }else{
                    return
                }
            }


            lifecycleScope.launch {
                val contentHolder = PlaybackUiState.scope
                if (contentHolder != null) {
                    UiHelper.scrollToIndex(contentHolder, 0)
                }
            }
        }

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {

            // The window is always asked for 16:9; the source rect is used only as a hint for the
            // enter animation.
            val ratio = Rational(16,9)

            val sourceRect = globals.pipSourceRect

            var exclusionRect: Rect? = null
            // Example: a 1280x720 rect gives 1.78 and is used as the hint, while 300x800 gives
            // 0.375 and is dropped. A rect with zero width or height is skipped before dividing.
            if (sourceRect.width() > 0 && sourceRect.height() > 0) {
                // Calculate the aspect ratio of the rect.
                val aspectRatio = sourceRect.width().toFloat() / sourceRect.height()
                // Android accepts picture-in-picture aspect ratios between 1:2.39 and 2.39:1.
                if (aspectRatio in 0.41841f..2.39f) {
                    exclusionRect = sourceRect
                }
            }

            val finalView = if (exclusionRect != null) {
                PictureInPictureParams.Builder().setSourceRectHint(exclusionRect).setAspectRatio(ratio).build()
            } else {
                PictureInPictureParams.Builder().setAspectRatio(ratio).build()
            }

            // Portrait is locked whenever the device supports PiP, even when no video player
            // enters it below.
            App.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            // Only a non-null videoPlayer leads to the enterPictureInPictureMode call; the JW path
            // above stops at the scroll.
            if( globals.videoPlayer != null) {
                globals.showBottomBar.value =false

                // If the call throws, the error is ignored and the activity stays out of PiP with
                // the bottom bar already hidden.
                try {
                    // Enter picture-in-picture mode for the video player
                    this.enterPictureInPictureMode(finalView)
                } catch (e: Exception) {
                }

            }
        }

    }


    override fun onBackPressed() {


        globals.isPopupVisible.value = false
        // currentValue is the drawer's settled state, so an open drawer absorbs the press and is
        // closed through the flag watched in Content.
        if(globals.scaffoldState.drawerState.currentValue == TmdDrawerValue.Open){
            globals.drawerCloseRequest.value = true
            return
        }

        // Off Home, the press records appConfig.lastBackPressTime, which is separate from this
        // activity's own field, then runs the default back handling.
        if(App.instance.appConfig.currentRoute !=  Screen.Home.route) {
            val isContinueBackPress = true
            if (isContinueBackPress) {

                val route = App.instance.appConfig.currentRoute

                if (route == Screen.WebView(null).route) {
                }

                App.instance.appConfig.lastBackPressTime = System.currentTimeMillis()
                super.onBackPressed()
            }
            return
        }

        val sharPref: SharedPreferences =
            App.instance.getSharedPreferences("sp_" + AppEnvironment.current().name, 0)
        val firstShowType: KClass<*> = Boolean::class
        // As in onCreate, only the Boolean branch runs. Here a missing key reads as true.
        val isFirstAccept: Boolean = when (firstShowType) {
            String::class -> sharPref.getString("KVKK_IS_FIRST_SHOW", "") as Boolean
            Int::class -> sharPref.getInt("KVKK_IS_FIRST_SHOW", -1) as Boolean
            Boolean::class -> sharPref.getBoolean("KVKK_IS_FIRST_SHOW", true)
            Float::class -> sharPref.getFloat("KVKK_IS_FIRST_SHOW", -1.0f) as Boolean
            Long::class -> sharPref.getLong("KVKK_IS_FIRST_SHOW", -1L) as Boolean
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

        if(isFirstAccept) {
            // With a pending route the press goes back normally; without one the process ends at
            // once, with no toast.
            if(globals.pendingRoute.value.length>0){
                val isContinueBackPress = true
                if (isContinueBackPress) {
                    App.instance.appConfig.lastBackPressTime = System.currentTimeMillis()
                    super.onBackPressed()
                }
            }else{
                exitProcess(0)
            }
            return
        }

        // Example: a press at 10,000 ms shows the toast and stores 10,000. A press at 11,500 is
        // within 2000 ms and exits, while one at 12,500 shows the toast again.
        if(lastBackPressTime + 2000 > System.currentTimeMillis()){
            if(getSettings().tiak.isActive) {
                try {
                    // Tracking stops before the streams are unloaded and the static fields are
                    // reset. An exception is only printed, so the exit still happens.
                    SpringTracker.stopTracking()

                    SpringTracker.springStreams?.unload()
                    SpringTracker.springStreams = null
                    SpringTracker.startTime = 0
                    SpringTracker.lastPosition = 0
                    SpringTracker.isTracking = false
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // These flags are written just before the process ends.
            globals.isAppActive = false
            globals.showBottomBar.value = false

            exitProcess(0)
        }else {
            showToast(UiStrings.clickAgainExit)

            lastBackPressTime = System.currentTimeMillis()
        }
    }

    /**
     * Dispatches on the "actionname" string extra; a missing intent, extras or name, or an unknown
     * name, does nothing.
     */
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val actionName = intent?.extras?.getString("actionname")
            when (actionName) {
                "SEEK_TO" -> {
                    // Both values come from the "position" extra, with 0 if there are no extras.
                    // progressTick is also set while the player is not prepared, and the
                    // notification is refreshed after the seek.
                    val position = intent?.extras?.getLong("position")?:0L
                    val pos = intent?.extras?.getLong("position")?:0L
                    podcastPlayerManager.player.seekTo(pos)
                    if(!podcastPlayerManager.isPrepared.value){
                      podcastPlayerManager.progressTick.longValue=position
                    }

                    podcastPlayerManager.refreshNotification()
                }


                "PLAY_PAUSE" -> {
                    val player = podcastPlayerManager.player
                    // Toggles using the player's current isPlaying value, so two quick broadcasts
                    // end in the starting state.
                    if (player.isPlaying) {
                        player.pause()
                    }else {
                        player.play()
                    }
                }

                "PREVIOUS" -> {

                    podcastPlayerManager.playPrevious()
                }
                "NEXT" -> {
                    podcastPlayerManager.playNext()
                }

                "CLOSE" -> {
                    podcastPlayerManager.stopPlayback()
                }
            }
        }

    }
}
