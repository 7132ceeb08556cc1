/*
 * VelroNix shows a horizontal pager over the keys that contain none of the listed scheme prefixes.
 * It opens on the page of external and keeps the pager state in a view model keyed by external and
 * the key list. When the visible page changes, it stores that page's link as the active content id
 * and calls getConfigByPrefix with the link's scheme. getConfigByPrefix picks a layout name,
 * writes the refresh interval and background color into the shared global state, and swaps the
 * global nav bar content. A module-level map keeps at most one nav bar lifecycle observer per
 * owner; it is replaced on every call and removed on dispose.
 */
package app.velronix

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.lifecycle.compose.LocalLifecycleOwner
import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import com.brivotor.core.util.getAllConfigItems as getAllConfigs
import com.brivotor.core.util.UiHelper.findLayoutConfig as getLayoutConfig
import com.brivotor.core.util.getApiLinks as getLayoutNames
import com.brivotor.core.util.UiHelper.findNavBarConfig as getNavBarConfig
import com.brivotor.core.util.UiHelper.findRequestConfig as getRequestConfig
import com.brivotor.core.util.getThemeColor as themeColor
import com.brivotor.core.util.activeContentId
import com.brivotor.core.util.ObserveGlobalsVM
import ui.topbar.DetailNavBar
import androidx.activity.compose.BackHandler
import app.menu.GlobalsViewModel
import app.menu.NavBar
import app.ui.modifier.noRippleClickable
import app.config2.LinkScheme
import androidx.compose.material3.Surface
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import wu.PageWrapper
import app.ui.skeleton.ThemedSurface as DetailSurface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun VelroNix(external: String, allKeysParam: List<String>?, isSelectedParam: Boolean?) {
    // globalState in this view model carries nav bar content, scroll flag, bar visibility,
    // background and refresh interval, all read or written by the functions here.
    val globalsVM: GlobalsViewModel = hiltViewModel()
    // While the slider is resumed, the main scaffold's top bar is the slider's bar, so each page
    // starts below it.
    ObserveGlobalsVM { globalsVM.globalState.navBarContent() }
    // One page on each side of the viewport is composed ahead, and PageWrapper receives the same
    // count.
    val offscreenPageCount = remember { 1 }
    // The delayed nav bar swap in getConfigByPrefix is launched in this scope, so it is cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Only links that open inside the slider become pages
    val linkList =
        allKeysParam?.filterTo(ArrayList()) {
            // contains, not startsWith: a listed prefix anywhere in a key drops it, so only keys
            // without any of these prefixes stay, in their original order.
            !it.contains(LinkScheme.EXTERNAL.prefix)
                    && !it.contains(LinkScheme.INTERNAL.prefix)
                    && !it.contains(LinkScheme.LIVE_STREAM.prefix)
                    && !it.contains(LinkScheme.SELECTED.prefix)
                    && !it.contains(LinkScheme.PDCATEGORY.prefix)
                    && !it.contains(LinkScheme.HTTP.prefix)
        }
    // A null key list renders nothing.
    if (linkList != null) {
        // Precondition: external is one of the kept links; otherwise indexOf returns -1 and the
        // index below throws.
        val startPage = linkList.indexOf(external)
        var urlStart = linkList[startPage].substringBefore("://") + "://"
        // One view model per link list: a link that arrives while the slider is open gets a pager of its own.
        val viewModel: VelroNixViewModel = hiltViewModel(key = external + allKeysParam)
        // The pager state is kept in the view model so the current page survives recreation
        if (viewModel.pagerState == null) {
            // Only a composition that finds the field empty creates and stores a state;
            // initialPage is startPage then, and the page count follows linkList.size.
            viewModel.pagerState = rememberPagerState(initialPage = startPage) { linkList.size }
        }
        val pagerState = viewModel.pagerState ?: rememberPagerState(initialPage = startPage) { linkList.size }
        // Taken from the current page, so a restored pager is configured for the visible link
        // rather than for external.
        urlStart = linkList[pagerState.currentPage].substringBefore("://") + "://"
        // Runs on every recomposition, so the nav bar observer is re-registered and the delayed
        // swap relaunched each time.
        getConfigByPrefix(urlStart, linkList, pagerState, coroutineScope, lifecycleOwner, globalsVM)
        DetailSurface {
            // Emits the current page at once and again on every change, so layout, refresh
            // interval and nav bar follow the visible link's scheme, and the top bar's bookmark
            // item acts on the visible link.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    activeContentId.value = linkList[page]
                    urlStart = linkList[page].substringBefore("://") + "://"
                    getConfigByPrefix(urlStart, linkList, pagerState, coroutineScope, lifecycleOwner, globalsVM)
                }
            }
        }
        // Off the slider no detail is on screen: the bookmark item opens the saved list again.
        DisposableEffect(Unit) { onDispose { activeContentId.value = ""; removeSliderNavBarObserver(lifecycleOwner) } }
        val globalState = globalsVM.globalState
        // Read during composition, so changing isScrollEnabled recomposes the pager with swiping
        // switched on or off.
        val userScrollEnabled = globalState.isScrollEnabled.value
        // atMost(0) limits a fling to the neighbouring page, and the 80 ms linear tween keeps the
        // snap short.
        val pagerFlingBehaviour = PagerDefaults.flingBehavior(
            state = pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost(0),
            snapAnimationSpec = tween(durationMillis = 80, easing = LinearEasing)
        )
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .background(globalState.backgroundColor),
            beyondViewportPageCount = offscreenPageCount,
            flingBehavior = pagerFlingBehaviour,
            userScrollEnabled = userScrollEnabled
        ) { index ->
            val pageContentKey = external + allKeysParam.toString()
            // Every page gets the same content key, built from external plus the unfiltered key
            // list.
            PageWrapper(index, pagerState, offscreenPageCount, pageContentKey) {
                // linkList[index] is in range because the page count is linkList.size;
                // isSelectedParam must be non-null or this throws.
                VelroNixContent(linkList[index], pagerState, index, isSelectedParam!!, pageContentKey, globalsVM)
            }
        }
        DetailSurface {
            // Composed after the pager, so the overlay sits above it while isNavBarVisible is
            // true.
            AnimatedVisibility(
                visible = globalsVM.globalState.isNavBarVisible.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // While the bar's menu is open, a full-screen tap catcher closes it; drawn first so
                // the nav bar sits above it and keeps its own taps.
                Spacer(
                    Modifier
                        .fillMaxSize()
                        .noRippleClickable { globalsVM.globalState.isNavBarVisible.value = false }
                )
                // The same lambda ObserveGlobalsVM reads, so this is whichever bar was assigned to
                // navBarContent most recently.
                globalsVM.globalState.navBarContent()
            }
        }
    }
}

@Composable
fun VelroNixContent(
    url: String,
    pagerState: PagerState,
    index: Int,
    isSelected: Boolean,
    externalKey: String,
    globalsPage: GlobalsViewModel
) {
    // Back on any page reports the shared content key, not that page's url.
    BackHandler(onBack = { globalsPage.onBackPressed(externalKey) })
    Surface(modifier = Modifier) {
        // DetailContentRenderer returns a composable, which is invoked here.
        DetailContentRenderer(url, pagerState, index, isSelected, externalKey)()
    }
}

fun getConfigByPrefix(
    prefix: String,
    linkList: ArrayList<String>?,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    lifecycleOwner: LifecycleOwner,
    globalsVM: GlobalsViewModel
) {
    val layoutName = when (prefix) {
        LinkScheme.ARTICLE_SOURCE.prefix -> getLayoutNames().detailColumnist
        LinkScheme.ALBUM.prefix -> getLayoutNames().detailGallery
        LinkScheme.FOTO_HABER.prefix -> getLayoutNames().detailFotohaber
        LinkScheme.VIDEO.prefix -> getLayoutNames().detailVideo
        else -> getLayoutNames().detailNews
    }
    val allConfigs = getAllConfigs()
    // With no config list, all three configs are null.
    val navBarConfig = if (allConfigs != null) getNavBarConfig(layoutName, allConfigs) else null
    val layoutConfig = if (allConfigs != null) getLayoutConfig(layoutName, allConfigs) else null
    val requestConfig = if (allConfigs != null) getRequestConfig(layoutName, allConfigs) else null
    // The interval is set only for an active request config; otherwise the shared value is cleared
    // to null.
    val refreshInterval = if (requestConfig != null && requestConfig.isActive) requestConfig.time else null
    val globalState = globalsVM.globalState
    globalState.sliderRefreshInterval = refreshInterval
    // Without a layout config the earlier background color stays.
    if (layoutConfig != null) {
        globalState.backgroundColor = themeColor(layoutConfig.bgColorDark, layoutConfig.bgColorLight)
    }
    // Detaching the previous call's observer first keeps a single one attached per owner.
    removeSliderNavBarObserver(lifecycleOwner)
    val observer = object : DefaultLifecycleObserver {
        // Runs on every resume, and also at once when added to an owner that is already resumed,
        // because lifecycle observers are brought up to the current state.
        override fun onResume(owner: LifecycleOwner) {
            globalsVM.globalState.navBarContent = {
                DetailNavBar(
                    navBarConfig = navBarConfig,
                    isSinglePage = linkList!!.size < 2,
                    pagerState = pagerState,
                    isVisible = globalsVM.globalState.isNavBarVisible
                )
            }
        }
    }
    sliderNavBarObservers[lifecycleOwner] = observer
    lifecycleOwner.lifecycle.addObserver(observer)
    // After 150 ms the content becomes NavBar with the same config, replacing any DetailNavBar the
    // observer set; a later resume brings DetailNavBar back.
    coroutineScope.launch {
        delay(150L)
        globalsVM.globalState.navBarContent = { NavBar(navBarConfig, globalsVM) }
    }
}

// One nav bar observer per slider screen (its lifecycle owner), replaced on each call and removed
// when the slider leaves composition.
private val sliderNavBarObservers = HashMap<LifecycleOwner, DefaultLifecycleObserver>()

private fun removeSliderNavBarObserver(owner: LifecycleOwner) {
    // Only a stored observer is detached from that owner's lifecycle; an unknown owner is a no-op.
    sliderNavBarObservers.remove(owner)?.let { owner.lifecycle.removeObserver(it) }
}
