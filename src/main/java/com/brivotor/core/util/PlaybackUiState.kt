package com.brivotor.core.util

import android.graphics.Rect
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.graphics.Color
import com.brivotor.core.domain.model.LeftMenuModel
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.composed
import com.brivotor.core.domain.cellmodel.TabData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Stats
import androidx.compose.foundation.lazy.LazyListState as ContentHolder
import inspector.InspectorDefaults
import layout.ModifierFactory
import app.ui.skeleton.LogEntry
import app.menu.ComposableSingletonsA
import androidx.compose.foundation.ScrollState
import app.ui.WebViewListItem
import androidx.compose.foundation.pager.PagerState as TabPagerState
import com.brivotor.core.ui.navigation.Screen.PodcastCategory
import com.brivotor.core.ui.navigation.Screen.PodcastDetail
import app.player.PodcastPlayerState
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import store.HistoryStore
import app.ui.theme.ThemeColors
import adrender.VideoPlayerController
import androidx.compose.runtime.Composable
import com.brivotor.core.BarOverrides
import com.brivotor.core.FabState
import app.player.JwPlayerViewModel
import app.player.FenbenixPlayerViewModel

class PlaybackUiState {
    var podcastCategory: PodcastCategory? = null
    var podcastDetail: PodcastDetail? = null
    var pendingTarget: String? = null
    var listState: TabPagerState? = null
    var article: Data? = null
    var stats: Stats? = null
    var isSearching: Boolean = false
    var isLocked: Boolean = false
    var pageIndex: Int? = null
    var retryCount = 0
    var currentUrl: String? = null
    /** The title of the left-menu category last chosen, reported with menu events. */
    var selectedCategory = ""
    var pendingResult: ResultLauncher<String>? = null

    val errorMessage = mutableStateOf("")
    val items = SnapshotStateList<Any>()
    val enabled = mutableStateOf(true)
    val isOnline = mutableStateOf(false)
    val content = mutableStateOf(ComposableSingletonsA.defaultContent)
    val isBusy = mutableStateOf(false)
    var layoutMode = ComposableSingletonsA.defaultLayout
    val visible = mutableStateOf(true)
    /** Whether the bottom navigation bar shows: the same state as showBottomBar, which the route setter and picture-in-picture set. */
    val expanded get() = showBottomBar
    val focused = mutableStateOf(false)
    var bounds = Rect()
    val hasError = mutableStateOf(false)
    var title = ""

    val modifier = mutableStateOf(Modifier.composed(InspectorDefaults.empty, ModifierFactory()))

    val scrollState = ScrollState(0)
    /**
     * Starts at 52 until a measured header height is written.
     */
    val headerHeight = mutableIntStateOf(52)
    val playing = mutableStateOf(true)
    /** Whether the page's stream player plays; it is cleared when the live stream route is left. */
    var isPlaying = false
    val muted = mutableStateOf(false)
    val historyStore = HistoryStore()
    val tabs = arrayListOf<TabData>()
    var statusText: String = ""
    /**
     * A plain list, so adding or removing pages triggers no recomposition; only each page's height
     * state is observed.
     */
    val pages = arrayListOf<WebViewListItem>()
    var lastUpdate: Color = ThemeColors().primary
    val searchQuery = mutableStateOf("")
    val showDialog = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)

    // Main screen state: the scaffold and its left menu, the system bars and picture-in-picture.
    val scaffoldState = ScaffoldState(DrawerState(DrawerValue.Closed), SnackbarHostState())
    val scaffoldModifier = mutableStateOf<Modifier>(Modifier)
    val drawerCloseRequest = mutableStateOf(false)
    val menuItems = SnapshotStateList<LeftMenuModel>()
    var backgroundColor: Color = Color.Transparent
    val showBottomBar = mutableStateOf(false)
    /** Set while the app shows no ads: the sticky ad and its close button stay away. */
    val hideAds = mutableStateOf(false)
    val isPortrait = mutableStateOf(true)
    val isInPipMode = mutableStateOf(false)
    var isPipAllowed: Boolean = false
    var pipSourceRect = Rect()
    val isPopupVisible = mutableStateOf(false)
    /** The page that the consent popup's link opens over Home: the same state as errorMessage, so that a back during the first show closes it. */
    val pendingRoute get() = errorMessage
    var isAppActive: Boolean = true
    var stoppedAt: String? = null
    var notificationPermissionLauncher: ActivityResultLauncher<String>? = null
    /** Seconds the slider may stay in the background before its pages are reloaded; null never expires. */
    var sliderRefreshInterval: Int? = null
    /** The page's video player and the JW player page's controls, while one is shown. */
    var videoPlayer: VideoPlayerController? = null
    var jwPlayerController: JwPlayerViewModel? = null
    /** The JW player that started playing last; the other JW players on the page pause when it changes. */
    val playerEvent = mutableStateOf<JwPlayerViewModel?>(null)
    /** Whether the video page shows its exit button and the player its config icon. */
    val exitVisible = mutableStateOf(true)
    val iconSuppressed = mutableStateOf(false)
    /** Set when a player's view leaves the screen. */
    val playerDisposed = mutableStateOf(false)
    /** While set, the page's videos pause (ResumePlaybackEffect); once cleared, the one that played plays on. */
    val blocksPlayback = mutableStateOf(false)
    /** The live stream's player, while one is shown. */
    var playerViewModel: FenbenixPlayerViewModel? = null
    /** The ad event of the live stream's player, null while no ad plays. */
    val adEvent = mutableStateOf<Any?>(null)
    /** Whether the system bars show (the live stream's fullscreen hides them) and the bottom bar, which is showBottomBar. */
    val barsVisible = mutableStateOf(true)
    val bottomBarVisible get() = showBottomBar

    /** Keeps the player's place in the window as the picture-in-picture source. */
    fun onPlayerPositioned(coordinates: LayoutCoordinates) {
        val bounds = coordinates.boundsInWindow()
        pipSourceRect = Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
    }
    /** The main scaffold's menu button, docked in the bottom bar. */
    val fabState = FabState()
    /** The top bar of the current page, shown by the main scaffold. */
    val topBar = mutableStateOf<@Composable () -> Unit>({})
    /** Bars that a page puts in place of the main screen's own; null keeps the app's bar. */
    val overrides = BarOverrides()
    /** The theme colour, "#RRGGBB" or "#AARRGGBB", that the system bars and the status bar canvas use; empty for none. */
    val colorTheme = mutableStateOf("")
    /** The overlay slot's content is hidden while this is set. */
    val isLoading = mutableStateOf(false)
    /** Set once the main screen is composed; launch intents and pushes wait for it. */
    var _isComposeReady = false
    /** Whether a user is signed in; pushes are shown only then. */
    val _isLogin = mutableStateOf(false)
    /** The left menu: the main scaffold's drawer. */
    val menuDrawer = MenuDrawer(scaffoldState.drawerState)
    /** The colour of the top bar last composed. */
    val topBarColor = mutableStateOf(Color.Unspecified)
    /** Whether the shown web page can go back or forward: the top bar's arrows light up then. */
    val isBackActive = mutableStateOf(false)
    val isForwardActive = mutableStateOf(false)
    /** The shown web page's back and forward: given a top bar item's type, it steps through the page's history and answers whether it did. */
    var navBarActions: ((String) -> Boolean)? = null
    /** A page's content scrolls only while this is set. */
    val isScrollEnabled = mutableStateOf(true)
    /** Whether the detail slider's nav bar has its menu open (a tap on the page closes it). */
    val isNavBarVisible = mutableStateOf(false)
    var navBarContent: @Composable () -> Unit = {}
    /** While the bottom bar shows, a page keeps room for it below its content. */
    val bottomInsetVisible get() = showBottomBar
    /** The live-score tournament chosen, restored from the preferences. */
    val progress = mutableIntStateOf(0)

    class MenuDrawer(val state: DrawerState)

    companion object {
        // Companion members are process-wide and shared by every PlaybackUiState instance.
        var sequence = 0
        var scope: ContentHolder? = null
        // Holds -1 until an index is selected.
        val selectedIndex = mutableIntStateOf(-1)
        // The player's single source of truth; changes go through copy() and replace the whole
        // value.
        val playerState = mutableStateOf(PodcastPlayerState(0))
        var currentRoute = "start"
        val tracks = SnapshotStateList<LogEntry>()
        var clickEvent = Pair("", "")
        // The clock that stream schedules are compared with.
        val timeInfo = TimeInfo

        /**
         * Oynatıcının anlık durumunu döndürür.
         */
        fun current(): PodcastPlayerState = playerState.value
    }

    /** Now in Europe/Istanbul as yyyy-MM-ddTHH:mm:ss, the form of a stream's startTime, so the two compare as text. */
    object TimeInfo {
        val time: String
            get() = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.ROOT)
                .apply { timeZone = java.util.TimeZone.getTimeZone("Europe/Istanbul") }
                .format(java.util.Date())
    }
}
