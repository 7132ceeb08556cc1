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
import com.brivotor.core.FabState
import player.JwPlayerController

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
    var pendingResult: ResultLauncher<String>? = null

    val errorMessage = mutableStateOf("")
    val items = SnapshotStateList<Any>()
    val enabled = mutableStateOf(true)
    val isOnline = mutableStateOf(false)
    val content = mutableStateOf(ComposableSingletonsA.defaultContent)
    val isBusy = mutableStateOf(false)
    var layoutMode = ComposableSingletonsA.defaultLayout
    val visible = mutableStateOf(true)
    val expanded = mutableStateOf(false)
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
    val isPortrait = mutableStateOf(true)
    val isInPipMode = mutableStateOf(false)
    var isPipAllowed: Boolean = false
    var pipSourceRect = Rect()
    val isPopupVisible = mutableStateOf(false)
    val pendingRoute = mutableStateOf("")
    var isAppActive: Boolean = true
    var stoppedAt: String? = null
    var notificationPermissionLauncher: ActivityResultLauncher<String>? = null
    /** Seconds the slider may stay in the background before its pages are reloaded; null never expires. */
    var sliderRefreshInterval: Int? = null
    /** The page's video player and the JW player page's controls, while one is shown. */
    var videoPlayer: VideoPlayerController? = null
    var jwPlayerController: JwPlayerController? = null
    /** The main scaffold's menu button, docked in the bottom bar. */
    val fabState = FabState()
    /** The top bar of the current page, shown by the main scaffold. */
    val topBar = mutableStateOf<@Composable () -> Unit>({})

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

        /**
         * Oynatıcının anlık durumunu döndürür.
         */
        fun current(): PodcastPlayerState = playerState.value
    }
}
