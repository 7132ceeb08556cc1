/*
 * Turns one card widget into rows of an enclosing lazy list. It filters the widget's cards against
 * the shared search text and, on the search detail screen, sends a search analytics event. It then
 * lays out what remains by the widget type in the config. A plain vertical widget becomes separate
 * rows of the outer list: a top spacer, an optional header, the card grid and a bottom spacer.
 * Every other type is packed into one row holding a horizontal list, a looping pager, a snapping
 * list or a column. Each card is drawn by the Content lambda as CellData carrying the shared
 * config, and filtering writes userSearchText into the cards, so that state is shared with
 * anything else reading this Data.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.menu.KvkkStatsTracker
import app.search.SearchViewModel2 as SearchViewModel
import app.config2.UiStrings
import app.ui.card.drawWidgetHeader as WidgetHeader
import app.ui.skeleton.CarouselIndicators
import app.ui.skeleton.CellImage
import app.ui.common.cellArrangement
import app.ui.common.hasTopPadding as isStatusBarTransparent
import app.ui.addCardGrid as cardGrid
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.defaultShareTitle
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.widthFractionToDp
import com.brivotor.core.util.sendAnalyticsEvent
import com.brivotor.core.util.showMessage
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.roundToInt

/**
 * This runs while the enclosing list's content is built, not in composition, so only code inside
 * item and addItem blocks is composable. Everything above those blocks runs again each time the
 * list content is rebuilt.
 */
@OptIn(ExperimentalSnapperApi::class)
fun LazyListScope.TemplateNews(
    data: Data,
    searchTextState: MutableState<String>,
    lazyIndex: Int = 0,
    pagerState: PagerState? = null,
    cellIndex: Int = 0,
    scrollEffect: Modifier,
    isShowing: Boolean = false,
    Content: @Composable (CellData) -> Unit
) {
    // ================================================================
    // 1. VERİ HAZIRLIĞI VE FİLTRELEME
    // ================================================================
    val rawCardData = data.cardData
    val config = data.config

    // The message shows only when the widget asks for it and has no cards at all. A query that
    // filters every card away does not trigger it, because this check uses the unfiltered list.
    val configIsErrorShow = config != null && config.widget.isShowErrorMessage
    if (configIsErrorShow && rawCardData.isNullOrEmpty()) {
        showMessage(UiStrings.noResultsFound)
    }

    // From here on rawCardData holds at least one card, which keeps the rawCardData[0] read below
    // in range.
    if (rawCardData.isNullOrEmpty()) return

    // The default locale is used here, as it is for searchText and searchTexts below, so matching
    // ignores case in that locale.
    val searchTextValue = searchTextState.value.lowercase(Locale.getDefault())

    // With no query and a first card whose searchText is exactly empty, every card is shown and
    // earlier userSearchText values are cleared. Only the first card is checked, so a first card
    // with null searchText sends a blank query through the filter instead.
    val displayCardData = if (searchTextValue.isEmpty() && rawCardData[0].searchText == "") {
        rawCardData.forEach { it.userSearchText = "" }
        rawCardData
    } else {
        rawCardData.filter { cardData ->
            // Cards without search text are always shown
            if (cardData.searchText.isNullOrEmpty()) return@filter true
            // Every card that has search text gets the raw, not lowercased, query before matching,
            // so cards that are then dropped carry it too.
            cardData.userSearchText = searchTextState.value
            when {
                // In "start" mode a card matches when any entry in searchTexts begins with the
                // query; otherwise searchText must contain it. With query "ka", searchTexts
                // ["Kale"] matches in start mode but ["Akar"] does not, while searchText "Akar"
                // matches in contains mode.
                defaultShareTitle == "start" -> cardData.searchTexts?.any { searchTerm ->
                    searchTerm.lowercase(Locale.getDefault()).startsWith(searchTextValue)
                } == true
                else -> cardData.searchText?.lowercase(Locale.getDefault())?.contains(searchTextValue) == true
            }
        }
    }

    // ================================================================
    // 2. ARAMA DETAY
    // ================================================================
    val currentTheme = App.themeMode
    // The route is compared with the route string of SearchDetail(null), so the analytics row is
    // added only on that screen.
    val currentScreen = App.instance.state.currentRoute()

    if (currentScreen == Screen.SearchDetail(null).route) {
        item {
            // This runs inside an item so that hiltViewModel is called in composition; the row
            // itself draws nothing.
            val searchVm: SearchViewModel = hiltViewModel()
            val query = searchTextState.value
            val results = displayCardData.size
            // Comparing with the query kept on the view model sends one event per distinct query,
            // and recompositions with the same query send none. The status depends on the filtered
            // count, so it matches what the user sees.
            if (query != searchVm.searchQuery) {
                searchVm.searchQuery = query
                val status = if (results > 0) "Sonuç Var" else "Sonuç Yok"
                sendAnalyticsEvent(
                    KvkkStatsTracker(
                        packageName = "view_search_result",
                        trackingParams = mapOf("search_result" to status, "search_term" to query)
                    )
                )
            }
        }
    }

    // ================================================================
    // 3. GRİD / PAGER
    // ================================================================
    val cellConfig = data.config ?: return

    // A widget of one card is always shown as a single full-width vertical column. This writes
    // into the shared config, so it goes by the widget's own cards, not by what a query leaves.
    if (rawCardData.size <= 1) {
        cellConfig.cell.ratio = 1f
        cellConfig.widget.type = "vertical"
        cellConfig.widget.columnCount = 1
    }

    // The list holds one entry per displayed card in the same order, with a null external replaced
    // by its empty form. The whole list goes into every card's CellData.
    val externalList = displayCardData.map { it.external.orEmpty() }
    val padding = cellConfig.widget.padding
    // vSpacer is the title spacer. It becomes the row's top padding whenever a header is drawn.
    val vSpacer = cellConfig.widgetTitle.spacer
    // The header is drawn when the title has text or an active icon. In the vertical branch this
    // also adds one to the scroll index.
    val hSpacer = cellConfig.widgetTitle.text.isNotEmpty() || cellConfig.widgetTitle.icon.isActive

    when {
        // Vertical widgets without a background image become separate rows of the outer list. A
        // vertical widget with a background image falls through to the single-row layout, where
        // the image can sit behind all of its cards.
        cellConfig.widget.type == "vertical" && cellConfig.widget.bgImage.isNullOrEmpty() -> {
            // The addItem calls run in order, so the outer list gets a top spacer, the optional
            // header, the card rows and a bottom spacer. The offsets in extraIndex are counted in
            // these rows.
            UiHelper.addItem(this, false) {
                Spacer(
                    UiHelper.themedBackground(
                        Modifier
                            .fillMaxWidth(1f)
                            .height(if (!isStatusBarTransparent(cellConfig)) UiHelper.intToDp(padding.top) else 0.dp),
                        cellConfig.widget.bgColorDark,
                        cellConfig.widget.bgColorLight
                    )
                )
                // Only the cell on the pager's current page (page 0 when there is no pager) scrolls
                // the shared main list, and only when lazyIndex is positive. It does so once for each
                // cell and index, when this first row shows: the flag is kept with the list's saved
                // item state, so neither a rebuilt list nor this row showing again scrolls it back.
                val scrolled = rememberSaveable(cellIndex, lazyIndex) { mutableStateOf(false) }
                if (lazyIndex > 0 && cellIndex == (pagerState?.currentPage ?: 0)) {
                    LaunchedEffect(cellIndex, lazyIndex) {
                        // Nothing happens when PlaybackUiState.scope is null. The flag is set
                        // before the scroll starts, so an effect that is cancelled mid-scroll
                        // still counts as done.
                        if (!scrolled.value) PlaybackUiState.scope?.let { listState ->
                            scrolled.value = true
                            // lazyIndex 5 with a header gives 5 + 2 + 1 = 8, and 7 without one.
                            val extraIndex = lazyIndex + 2 + (if (hSpacer) 1 else 0)
                            // A negative offset stops the row slightly below the top. A screen width of 400
                            // gives -120.
                            val scrollOffset = -(widthFractionToDp(1f).value * 0.3f).roundToInt()
                            UiHelper.scrollToItemSafely(listState, extraIndex, scrollOffset)
                        }
                    }
                }
            }
            if (hSpacer) {
                // The header row uses the same themed background as the spacers, so the widget
                // reads as one block.
                UiHelper.addItem(this, false) {
                    Box(
                        modifier = UiHelper.themedBackground(
                            Modifier,
                            cellConfig.widget.bgColorDark,
                            cellConfig.widget.bgColorLight
                        )
                    ) {
                        WidgetHeader(cellConfig)
                    }
                }
            }

            // cardGrid adds the card rows built from the filtered list. It receives the whole
            // Data, so it also sees the config.
            cardGrid(data, displayCardData) { Content(it) }

            UiHelper.addItem(this, false) {
                Spacer(
                    UiHelper.themedBackground(
                        Modifier
                            .fillMaxWidth(1f)
                            .height(UiHelper.intToDp(padding.bottom)),
                        cellConfig.widget.bgColorDark,
                        cellConfig.widget.bgColorLight
                    )
                )
            }
        }

        else -> {
            // Every other widget type, and a vertical one with a background image, is a single row
            // of the outer list. listState belongs to this widget's inner row, not to the outer
            // list.
            UiHelper.addItem(this, false) {
                val listState = rememberLazyListState()
                val selectedIndex = remember { mutableIntStateOf(1) }
                val coroutineScope = rememberCoroutineScope()
                val topOffset = if (!isStatusBarTransparent(cellConfig)) UiHelper.intToDp(padding.top) else 0.dp
                // The padding is chained onto scrollEffect, so that modifier wraps the whole
                // widget. The top padding is left out when isStatusBarTransparent is true; the
                // inner rows then add it back when no header shows.
                val paddingMod = scrollEffect.padding(
                    top = topOffset,
                    bottom = UiHelper.intToDp(padding.bottom)
                )
                // With a background image the container stays transparent. CellImage is the Box's
                // first child, so the Column drawn after it lies on top of the image.
                val containerMod = if (!cellConfig.widget.bgImage.isNullOrEmpty()) {
                    paddingMod.background(Color.Transparent)
                } else {
                    UiHelper.themedBackground(paddingMod, cellConfig.widget.bgColorDark, cellConfig.widget.bgColorLight)
                }

                Box(modifier = containerMod) {
                    if (!cellConfig.widget.bgImage.isNullOrEmpty()) {
                        CellImage(imageUrl = cellConfig.widget.bgImage)
                    }

                    Column(modifier = Modifier) {
                        if (hSpacer) {
                            WidgetHeader(cellConfig)
                        }

                        val widgetType = cellConfig.widget.type
                        when (widgetType) {
                            "horizontal" -> {
                                val lm = UiHelper.intToDp(padding.left)
                                val rm = UiHelper.intToDp(padding.right)
                                // The cell spacer is added below the row only when
                                // isStatusBarTransparent is true; otherwise the container's bottom
                                // padding is the only gap.
                                val bottomPadding = if (!isStatusBarTransparent(cellConfig)) 0.dp else UiHelper.intToDp(cellConfig.cell.spacer)
                                val titlePadding = if (vSpacer > 0) UiHelper.intToDp(vSpacer) else UiHelper.floatToDp(3f)
                                // With a header the top padding is vSpacer, or 3 when vSpacer is
                                // not positive. Without a header it is padding.top when
                                // isStatusBarTransparent is true, because the container left it
                                // out, and 0 otherwise, because the container already added it.
                                // The snapscale and snap branches repeat this rule.
                                val topPadding = if (isStatusBarTransparent(cellConfig)) {
                                    if (hSpacer) titlePadding else UiHelper.intToDp(padding.top)
                                } else {
                                    if (hSpacer) titlePadding else 0.dp
                                }
                                LazyRow(
                                    state = listState,
                                    contentPadding = PaddingValues(start = lm, top = topPadding, end = rm, bottom = bottomPadding),
                                    horizontalArrangement = Arrangement.spacedBy(UiHelper.intToDp(cellConfig.cell.spacer))
                                ) {
                                    // The row takes the filtered list, so a query can leave the
                                    // header with no cards under it.
                                    items(displayCardData) { cardData ->
                                        Content(CellData(cardData = cardData, config = cellConfig, externalList = externalList))
                                    }
                                }
                            }

                            "snapscale" -> {
                                // The page count is the card count times 100, so swiping from the
                                // middle looks endless in both directions. No cards give no pages.
                                val pageCount = displayCardData.size * 100
                                // This starts in the middle on a multiple of the card count, so
                                // the first visible page is card 0. With 4 cards it starts at page
                                // 4 * (400 / 4 / 2) = 200, and 200 % 4 = 0. A query that leaves no
                                // card leaves no page, and the pager starts at 0.
                                val initialPage = if (displayCardData.isEmpty()) 0 else displayCardData.size * (pageCount / displayCardData.size / 2)
                                // rememberPagerState uses initialPage only when the state is first
                                // created. A later change in card count updates pageCount through
                                // the lambda but leaves the current page where it is.
                                val customPagerState = rememberPagerState(initialPage = initialPage) { pageCount }
                                val density = LocalDensity.current
                                val pagerWidth = remember { mutableStateOf(0.dp) }
                                val lm = UiHelper.intToDp(padding.left)
                                val rm = UiHelper.intToDp(padding.right)
                                val bottomPadding = if (!isStatusBarTransparent(cellConfig)) 0.dp else UiHelper.intToDp(cellConfig.cell.spacer)
                                val titlePadding = if (vSpacer > 0) UiHelper.intToDp(vSpacer) else UiHelper.floatToDp(3f)
                                val topPadding = if (isStatusBarTransparent(cellConfig)) {
                                    if (hSpacer) titlePadding else UiHelper.intToDp(padding.top)
                                } else {
                                    if (hSpacer) titlePadding else 0.dp
                                }
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .padding(start = lm, top = topPadding, end = rm, bottom = bottomPadding)
                                ) {
                                    // The left and right padding sit on the surrounding Box. The
                                    // pager's own content padding comes from pagerWidth, which
                                    // starts at 0.dp.
                                    HorizontalPager(
                                        state = customPagerState,
                                        modifier = Modifier.fillMaxWidth(1f),
                                        contentPadding = PaddingValues(horizontal = pagerWidth.value),
                                        pageSpacing = UiHelper.intToDp(cellConfig.cell.spacer),
                                        flingBehavior = PagerDefaults.flingBehavior(
                                            state = customPagerState,
                                            pagerSnapDistance = PagerSnapDistance.atMost(0)
                                        )
                                    ) { page ->
                                        Content(CellData(cardData = displayCardData[page % displayCardData.size], config = cellConfig, externalList = externalList))
                                    }
                                }
                            }

                            "snap" -> {
                                val lm = UiHelper.intToDp(padding.left)
                                val rm = UiHelper.intToDp(padding.right)
                                val bottomPadding = if (!isStatusBarTransparent(cellConfig)) 0.dp else UiHelper.intToDp(cellConfig.cell.spacer)
                                val titlePadding = if (vSpacer > 0) UiHelper.intToDp(vSpacer) else UiHelper.floatToDp(3f)
                                val topPadding = if (isStatusBarTransparent(cellConfig)) {
                                    if (hSpacer) titlePadding else UiHelper.intToDp(padding.top)
                                } else {
                                    if (hSpacer) titlePadding else 0.dp
                                }
                                val arrangement = cellArrangement(cellConfig)
                                // The Snapper fling centres the nearest item. snapIndex returns
                                // Snapper's own target unchanged, so a fling is not held to one
                                // item.
                                val flingBehavior = rememberSnapperFlingBehavior(
                                    lazyListState = listState,
                                    snapOffsetForItem = SnapOffsets.Center,
                                    snapIndex = { _, _, targetIndex -> targetIndex }
                                )
                                LazyRow(
                                    state = listState,
                                    contentPadding = PaddingValues(start = lm, top = topPadding, end = rm, bottom = bottomPadding),
                                    horizontalArrangement = arrangement,
                                    flingBehavior = flingBehavior
                                ) {
                                    items(displayCardData) { cardData ->
                                        Content(CellData(cardData = cardData, config = cellConfig, externalList = externalList))
                                    }
                                }
                            }

                            "vertical" -> {
                                // This case is reached only by vertical widgets with a background
                                // image. Their cards stack in this Column inside one outer row, so
                                // they are all composed together rather than lazily.
                                displayCardData.forEach { cardData ->
                                    Content(CellData(cardData = cardData, config = cellConfig, externalList = externalList))
                                }
                            }

                            else -> {}
                        }

                        // The indicators read listState, which only the horizontal and snap rows
                        // drive; the snapscale pager uses its own state. The count is that of the
                        // filtered cards.
                        if (cellConfig.indicator?.isActive == true) {
                            CarouselIndicators(cellConfig, listState, displayCardData.size)
                        }
                    }
                }

                // When isShowing is set, SideEffect launches an animated scroll to lazyIndex after
                // every committed composition of this row. Otherwise a positive lazyIndex causes
                // one jump when the row enters composition. Here lazyIndex indexes the widget's
                // inner row, unlike in the vertical branch.
                if (isShowing) {
                    SideEffect {
                        coroutineScope.launch {
                            listState.animateScrollToItem(lazyIndex)
                        }
                    }
                } else if (lazyIndex > 0) {
                    LaunchedEffect(Unit) {
                        listState.scrollToItem(lazyIndex)
                    }
                }
            }
        }
    }
}
