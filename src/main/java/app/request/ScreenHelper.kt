/*
 * Shared Compose helpers for list screens. They cover a bottom loading animation, a
 * lifecycle-event bridge, and showScreen. In the default mode, showScreen starts the view model's
 * load, draws a config surface, and stacks the content, a data-state overlay and a pull-to-refresh
 * indicator. Search mode skips loading and refresh and only draws the content on the theme
 * background.
 */
package app.request

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brivotor.core.util.isTablet
import com.brivotor.core.util.scaledDp
import app.ui.skeleton.ShimmerType
import app.ui.skeleton.ThemedSurface
import app.menu.GlobalsViewModel
import kotlinx.coroutines.launch
import com.brivotor.core.R
import app.ui.theme.LocalAppColors

/**
 * Draws nothing while isLoading is false. Otherwise it shows a 25-scaled-dp animation centred at
 * the bottom, 12.5 scaled dp above the edge. Inside the branch, isPlaying is always true.
 */
@Composable
fun showLottieLoading(isLoading: Boolean) {
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = scaledDp(12.5f)),
            contentAlignment = Alignment.BottomCenter
        ) {
            val loadingAssetPath = R.raw.loading
            val compositionResult = rememberLottieComposition(
                LottieCompositionSpec.RawRes(loadingAssetPath),
            )
            // Holds null until the raw resource has been parsed, and LottieAnimation draws nothing
            // for a null composition.
            val loadingLottieContent = compositionResult.value
            LottieAnimation(
                composition = loadingLottieContent,
                modifier = Modifier.size(scaledDp(25f)),
                isPlaying = isLoading,
            )
        }
    }
}

/**
 * Forwards every event of the current lifecycle owner to onEvent for as long as this call stays in
 * composition.
 */
@Composable
fun observeLifecycle(onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    // The observer reads this state, so a new lambda takes effect without removing and re-adding
    // the observer.
    val currentOnEvent by rememberUpdatedState(onEvent)
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // When the owner changes, the previous handle's dispose removes the old observer before a new
    // one is added.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { owner, event ->
            currentOnEvent(owner, event)
        }
        lifecycle.addObserver(observer)
        // Returned as the effect result, so leaving composition removes the observer.
        LifecycleObserverHandle(lifecycle, observer)
    }
}

/**
 * isSearch picks the mode. Loading, the config surface, pull-to-refresh, the data-state overlay
 * and the disposal callback exist only when it is false.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showScreen(
    viewModel: BaseViewModel<*>,
    callback: ShimmerType?,
    isSearch: Boolean = false,
    lazyListState: LazyListState,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val writerViewModel = hiltViewModel<GlobalsViewModel>()
    if (!isSearch) {
        // Keyed by the view model, so each new instance starts a load. The job runs in the
        // remembered scope, which is cancelled only when showScreen leaves composition, since
        // onDispose does nothing.
        DisposableEffect(viewModel) {
            scope.launch { ScreenHelperEffect(viewModel).invoke() }
            onDispose { }
        }
        ThemedSurface(content = @Composable { ConfigScreenLambda(lazyListState, viewModel)() })
    }
    val themeColor = writerViewModel.theme.backgroundColor
    if (isSearch) {
        ThemedSurface(
            modifier = Modifier.fillMaxWidth(),
            color = themeColor,
            content = content
        )
    } else {
        val isRefreshing = viewModel.isRefreshing
        // A refresh calls fetchData with false and scrolls the list back to its first item.
        val scaffoldState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                viewModel.fetchData(scope, lazyListState, false)
                scope.launch { lazyListState.scrollToItem(0) }
            }
        )
        // Pull to refresh is only attached while the screen allows it
        val pullRefreshModifier = if (viewModel.canRefresh.value) {
            Modifier.pullRefresh(scaffoldState)
        } else {
            Modifier
        }
        // Children stack in order: the content at the bottom, then the data-state overlay, then
        // the indicator on top.
        Box(modifier = pullRefreshModifier) {
            ThemedSurface(
                modifier = Modifier.fillMaxWidth(),
                color = themeColor,
                content = content
            )
            ThemedSurface(
                content = @Composable {
                    DataStateContent(viewModel, callback, writerViewModel, scope, lazyListState)
                }
            )
            val currentViewModel by rememberUpdatedState(viewModel)
            // The Unit key fires onScreenDisposed only when the screen leaves composition. It
            // fires on the latest view model through currentViewModel.
            DisposableEffect(Unit) {
                onDispose { currentViewModel.onScreenDisposed() }
            }
            // The indicator is doubled in size on tablets.
            PullRefreshIndicator(
                refreshing = viewModel.isRefreshing,
                state = scaffoldState,
                modifier = Modifier
                    .scale(if (isTablet()) 2f else 1f)
                    .align(Alignment.TopCenter),
                backgroundColor = Color.White,
                contentColor = LocalAppColors.current.refreshIndicatorColor
            )
        }
    }
}
