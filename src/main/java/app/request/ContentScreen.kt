/*
 * Renders one content page from a BaseViewModel. It starts at most one side-effect collector,
 * chosen by the loading flag and whether a pager state is given. It also derives an initial search
 * query from the view model's cache key and filters the view model's data list into the items to
 * show. Those items are laid out as sticky headers, then either a full-size web view or a
 * scrolling list that loads more at its end, with a sticky ad overlaid at the bottom. The same
 * contentHolder list state is shared by the collectors, the top section and the scrolling list.
 */
package app.request

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import ui.screen.builder.renderTemplateWidget
import com.brivotor.core.App
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.ui.templates.TemplateWebView
import com.brivotor.core.util.PlaybackUiState
import app.menu.GlobalsViewModel
import app.menu.MenuState
import app.menu.PreferenceDefaults
import app.menu.Result
import app.ui.skeleton.ThemedSurface
import app.ui.skeleton.onScrollEnd
import androidx.compose.foundation.pager.PagerState

/**
 * The index is passed on as the page position to the collectors, to every rendered widget and to
 * the sticky ad.
 */
@Composable
fun <T> ContentScreen(
    viewModel: BaseViewModel<T>,
    contentHolder: LazyListState,
    index: Int,
    pagerState: PagerState? = null,
    initialPage: Int? = null,
    menuState: PagerState = MenuState()
) {
    val globalsViewModel: GlobalsViewModel = hiltViewModel()

    ThemedSurface {
        // Only one branch is composed at a time, so switching branches cancels the effect launched
        // by the branch that was left.
        if (viewModel.isLoading) {
            LaunchedEffect(menuState) {
                InterstitialCollector(
                    pagerState = menuState,
                    pageIndex = index,
                    viewModel = viewModel,
                    widgetState = globalsViewModel,
                    stateHolder = contentHolder
                )()
            }
        } else if (pagerState != null || initialPage != null) {
            // When only initialPage is given, no collector is launched at all.
            if (pagerState != null) {
                LaunchedEffect(pagerState) {
                    // Keyed on the pagerState instance, so a different pager restarts the
                    // collector.
                    InterstitialCollector(pagerState, initialPage, contentHolder, viewModel, globalsViewModel)()
                }
            }
        } else {
            // This runs on every recomposition of the non-pager, non-loading branch, not just
            // once.
            PlaybackUiState.scope = contentHolder
            // Each change of lastUpdatedText cancels the running effect and starts a new one.
            LaunchedEffect(viewModel.lastUpdatedText) {
                GeneralWidgetsEffect2(viewModel, globalsViewModel)()
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()

    // On the search detail screen the initial query is taken from the "key" parameter of the cache key
    val searchQuery = remember {
        val cacheKey = viewModel.cacheKey ?: ""
        var derivedSearchQuery = ""
        val currentScreen = App.instance.navigationState.currentScreen()
        if (currentScreen == Screen.SearchDetail(null).route) {
            // The key must follow ? or &, so "search?key=abc&p=2" gives "abc". A bare "key=abc"
            // gives no match, and "?key=" leaves the query empty.
            val match = "[?&]key=([^&]*)".toRegex().find(cacheKey)
            match?.groups?.get(1)?.value?.let { groupValue ->
                if (groupValue.isNotEmpty()) derivedSearchQuery = groupValue
            }
        }
        mutableStateOf(derivedSearchQuery)
    }

    ThemedSurface {
        val articles = viewModel.dataList.value
        // A null isActive counts as active. Items with any menu field are dropped, and items with
        // teamInfo stay only if their widget is not a sticky header.
        val stickyData = articles.filter {
            it.isActive ?: true &&
            it.config != null &&
            it.menu == null &&
            it.menuSearch == null &&
            it.menuStream == null &&
            (it.teamInfo == null || !it.config?.widget?.isStickyHeader!!)
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // This check runs during composition, and loading is set to true only when
            // PreferenceDefaults.lastIndex is 0.
            if (viewModel.contentState.value == Result.Loading) {
                viewModel.setLoading(PreferenceDefaults.lastIndex == 0)
            }

            // zIndex 1 draws the top section above the column that shares this Box.
            ThemedSurface(modifier = Modifier.zIndex(1f)) {
                ContentTopSection(contentHolder = contentHolder, viewModel = viewModel)
            }

            Column {
                LazyColumn {
                    // dataIndex is the position in the whole filtered list, so sticky headers at
                    // positions 0 and 3 get 0 and 3.
                    stickyData.forEachIndexed { idx, data ->
                        data.config?.widget?.let { w ->
                            if (w.isStickyHeader) {
                                renderTemplateWidget(
                                    data = data,
                                    coroutineScope = coroutineScope,
                                    menuState = menuState,
                                    pagerState = pagerState,
                                    stats = viewModel.stats,
                                    pageIndex = index,
                                    dataIndex = idx,
                                    baseViewModel = viewModel,
                                    searchQuery = searchQuery
                                )
                            }
                        }
                    }
                }

                // A full-size web view takes the place of the scrolling widget list
                val container = stickyData.firstOrNull { data ->
                    (data.webView?.width == -1 && data.webView?.height == -1)
                }

                // weight(1f) lets the web view take the column's remaining height. The spacer
                // below reserves mediumPadding only while the bottom inset is visible.
                if (container != null) {
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        TemplateWebView(data = container)
                    }
                    val bottomInsetVisible = globalsViewModel.uiState.bottomInsetVisible.value
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(if (bottomInsetVisible) PreferenceDefaults.mediumPadding else 0.dp)
                    )
                } else {
                    val scrollEnabled = globalsViewModel.uiState.isScrollEnabled.value
                    // Users can only drag the list when uiState allows it. Reaching the end calls
                    // viewModel.onLoadMore through onScrollEnd.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().fillMaxSize()
                            .onScrollEnd(onComplete = viewModel::onLoadMore),
                        state = contentHolder,
                        userScrollEnabled = scrollEnabled
                    ) {
                        // The returned builder is invoked with this LazyListScope. It receives a
                        // new ArrayList copy of the full filtered list, sticky-header items
                        // included.
                        GeneralWidgetsList(
                            dataList = ArrayList(stickyData),
                            stateHolder = viewModel,
                            scope = coroutineScope,
                            menuState = menuState,
                            pagerState = pagerState,
                            pageIndex = index,
                            searchQuery = searchQuery,
                            lazyListState = contentHolder,
                            widgetAction = globalsViewModel
                        )(this)
                    }
                }
            }

            // The ad is pinned bottom-center over the page and is given menuState, not pagerState.
            ThemedSurface(modifier = Modifier.align(Alignment.BottomCenter).wrapContentSize()) {
                StickyAdContent(viewModel = viewModel, index = index, pagerState = menuState)()
            }
        }
    }
}
