/*
 * Composes the reels screen from the reels and globals view models, with a top bar and layout
 * settings looked up from the config items. While videos are present and there is no error, it
 * shows a full-screen vertical pager of players. Lifecycle wiring goes through the lifecycle
 * effect, and page changes go through the pager sync. A second surface always follows and shows
 * the loading view or the error, whose retry runs the empty state sync.
 */
package app.ui.reels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.pager.rememberPagerState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.ObserveGlobalsVM
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getAllConfigItems
import com.brivotor.core.util.getApiLinks
import com.brivotor.core.util.getThemeColor
import app.menu.GlobalsViewModel
import app.reels.ReelsViewModel
import ui.topbar.TopBar
import app.ui.components.LoadingView
import app.ui.skeleton.ThemedSurface as ScreenSurface
import app.ui.error.showError
import androidx.compose.foundation.pager.VerticalPager
import kotlinx.coroutines.launch

@Composable
fun ReelsScreen() {
    val viewModel: ReelsViewModel = hiltViewModel<ReelsViewModel>()
    val configViewModel: GlobalsViewModel = viewModel()
    val drawerData = getApiLinks().reelsScreen
    val recentConfig = getAllConfigItems()
    // Both lookups need the config items; when there are none, both results stay null, so the top
    // bar gets no config and the background color is left unchanged.
    val config = recentConfig?.let { UiHelper.findNavBarConfig(drawerData, it) }
    val layoutConfig = recentConfig?.let { UiHelper.findLayoutConfig(drawerData, it) }
    // Reads the bottom navigation bar inset in pixels, converts it to dp, and passes it on to the
    // lifecycle observer.
    val height = with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }

    ObserveGlobalsVM {
        TopBar(Screen.Reels.route, config)
    }

    layoutConfig?.let {
        // This assignment runs on every recomposition while layout settings exist.
        configViewModel.uiState.backgroundColor = getThemeColor(it.bgColorDark, it.bgColorLight)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val videosState = viewModel.videosState.collectAsStateWithLifecycle()

    // The pager and its effects live only inside this branch, so when the list empties or an error
    // appears they leave composition and the disposable effect cleans up.
    if (videosState.value.isNotEmpty() && state.value.errorMessage == null) {
        // Page count is a lambda that reads the state, so the pager follows the list size, for
        // example going from 10 to 20 pages when the list grows.
        val pagerState = rememberPagerState(pageCount = { videosState.value.size })
        val controller = viewModel.playerManager

        // Keyed on Unit, so registration happens once each time this branch is entered, not on
        // every recomposition.
        DisposableEffect(Unit) {
            ReelsLifecycleEffect(lifecycleOwner, viewModel, pagerState, controller, configViewModel, height, videosState).invoke(this)
        }

        LaunchedEffect(pagerState.currentPage, videosState.value.size) {
            ReelsPagerSync(viewModel, pagerState, videosState).invoke(this)
        }

        ScreenSurface(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
            VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                VideoPagerPage(page, videosState, controller)
            }
        }
    }

    ScreenSurface(modifier = Modifier.background(Color.Black, RectangleShape)) {
        if (state.value.isLoading) {
            LoadingView()
        } else if (state.value.errorMessage != null) {
            // The retry runs on the remembered composition scope, so it is cancelled if the screen
            // leaves composition.
            showError(state.value.errorMessage ?: "") {
                coroutineScope.launch {
                    EmptyStateSync(viewModel, videosState).invoke(this)
                }
            }
        }
    }
}
