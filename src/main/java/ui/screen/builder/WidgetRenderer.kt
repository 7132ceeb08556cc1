/*
 * Turns one screen widget, chosen by the template string in its config, into rows of a lazy list.
 * renderTemplateWidget runs while the list's items are being declared. List templates hand their
 * data to TemplateNews together with a cell renderer, while album, agenda, static, stream,
 * description, expandable-text and menu templates declare their own rows through item or
 * UiHelper.addItem. Every other template becomes a single item that composes
 * renderTemplateContent, which switches on the same template string again. The shared counter
 * PlaybackUiState.sequence is incremented before each direct item call, so it grows as rows are
 * declared, not as they appear on screen.
 */
package ui.screen.builder

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import app.cards.CardWidget
import app.cards.CardSlider as LatestNewsPage
import app.config2.ScrollMode
import app.menu.StatsEvent
import app.request.BaseViewModel
import app.ui.addCardGrid
import app.ui.AgendaPagerContent
import app.ui.AlbumMediaContent
import app.ui.AstrologyWidget as AstrologySection
import app.ui.BottomPaddingContent
import app.ui.CardSectionContent as CardSliderContent
import app.ui.card.drawWidgetHeader as TitleBarContent
import app.ui.CellContent2
import app.ui.ConditionalTextContent as ExpandableTextContent
import app.ui.DescriptionContent
import app.ui.drawWidget as LiveScore2Content
import app.ui.ExchangeWidget
import app.ui.GenericMenuContent
import app.ui.InfoBarTemplate as InfoBarContent
import app.ui.renderDetailImage as ImagePage
import app.ui.renderSuggestedSearch as SuggestedSearchPage
import app.ui.showSearch as SearchOptionsPage
import app.ui.renderWidget as ExchangeStatistics
import app.ui.PlayerSectionFactory.renderPlayer
import app.ui.RamadanWidget as IftarTimerContentFixed
import app.ui.TodayOnTvWidget as TVChannelList
import app.ui.ArticleSoundContent
import app.ui.searchbar.SearchBar
import app.ui.searchbar.SearchBarForSearchScreen
import com.brivotor.core.ui.templates.TemplateSearchMenu as SearchMenuEnhanced
import com.brivotor.core.ui.templates.TemplateWebView
import app.ui.showDateLines as DetailDate2Page
import app.ui.showDetailDate as DetailDatePage
import app.ui.showDetailData as DetailSourceContent
import app.ui.SourcesWidget as DetailSource2Content
import app.ui.showDetailTitle as DetailTitlePage
import app.ui.showLiveScoreWidget as LiveScoreContent
import app.ui.SingleImageSection as SingleImagePage
import app.ui.SpotSection
import app.ui.StaticContentLambda as StaticDescriptionContent
import app.ui.TitleBarContent as StaticTitleContent
import app.ui.StatsWidgets.renderTeamWidget as TeamInfoPage
import app.ui.StoriesWidget as StoriesContent
import app.ui.TemplateFullFixture as FullFixtureContent
import app.ui.TemplateFullStandings as FullStandingsContent
import app.ui.TemplateFullTeamPlayers as FullTeamPlayersContent
import app.ui.TemplateNews
import app.ui.TemplateNextMatch as NextMatchContent
import app.ui.tabsScreen as TabsShowScreen
import app.ui.showMenuStreams as MenuTabsDateContent
import app.ui.TopPaddingContent
import app.ui.ConfigSpacer as StreamDivider
import app.ui.ConfigWidgetContent as StreamTitleContent
import app.ui.StreamCard
import app.ui.StreamScheduleIndex
import app.ui.StreamListContent
import app.ui.TemplateStreamCoroutine
import app.ui.theme.AppFonts
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.scaledFontSize
import java.util.Calendar
import java.util.TimeZone
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.sendAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import ui.ads.AdUnitBanner
import ui.ads.AdUnitWidget as AdvertorialPage

// Renders individual widget templates for the dynamic screen builder.
//
// - [renderTemplateWidget] registers the items of a template into a [LazyListScope];
//   templates it does not handle itself are rendered through [renderTemplateContent].
// - [renderTemplateContent] emits the composable content of a template directly.

/**
 * Registers the list items of the widget template described by [data]
 * into this [LazyListScope].
 *
 * @param data the widget data model
 * @param coroutineScope lifecycle-aware coroutine scope
 * @param menuState pager state for detail screens
 * @param pagerState outer pager state for tab navigation
 * @param stats analytics stats configuration
 * @param pageIndex the 0-based page index
 * @param dataIndex the widget's index in the screen's list
 * @param baseViewModel the screen's ViewModel
 * @param searchQuery search query state (for search-aware widgets)
 * @param lazyListState shared `LazyListState`
 */
fun LazyListScope.renderTemplateWidget(
    data: Data,
    coroutineScope: CoroutineScope,
    menuState: PagerState,
    pagerState: PagerState?,
    stats: Stats?,
    pageIndex: Int,
    dataIndex: Int = 0,
    baseViewModel: BaseViewModel<*>? = null,
    searchQuery: MutableState<String> = mutableStateOf(""),
    lazyListState: LazyListState = LazyListState(0, 0)
) {
    // The bare Modifier companion, with no modifiers chained onto it, is passed as scrollEffect to
    // every TemplateNews call below.
    val emptyModifier = Modifier

    // When data.config is null, the widget declares no rows at all, and the fallback to
    // renderTemplateContent is skipped as well.
    data.config?.let { widgetConfig ->
        when (widgetConfig.widget.template) {
            "detailAlbum" -> {
                val config = data.config
                if (config != null) {
                    val fontSize = config.description.fontSize
                    val fontType = config.description.fontType
                    // getThemeColor picks between the dark and the light description colour.
                    // AlbumMediaContent receives the result as an ARGB value widened to Long.
                    val color = getThemeColor(config.description.fontColorDark, config.description.fontColorLight)
                    val detailAlbum = data.detailAlbum
                    // One item is declared per album media entry, in list order. A null album or a
                    // null media list declares nothing, and the counter is bumped once per media
                    // at declaration time.
                    detailAlbum?.albumMedias?.forEachIndexed { index, media ->
                        PlaybackUiState.sequence++
                        item {
                            // AlbumMediaContent returns a composable lambda, and it is invoked at
                            // once inside the item.
                            AlbumMediaContent(
                                media, index, baseViewModel, config, detailAlbum, color.toArgb().toLong(), fontSize, fontType,
                                stats, pageIndex, menuState
                            )()
                        }
                    }
                }
            }

            "cardFullImage1" -> {
                // The three cardFullImage templates differ only in the CellContent2 layout (A, B
                // or C) that each cell is drawn with. The third TemplateNews argument is 0 here,
                // while the broadcast templates pass the index of the first live stream.
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = { app.ui.cell.renderClickableCell(it, content = app.ui.cell.CellContent2.layoutA) }
                )
            }

            "cardFullImage2" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = { app.ui.cell.renderClickableCell(it, content = app.ui.cell.CellContent2.layoutB) }
                )
            }

            "cardFullImage3" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = { app.ui.cell.renderClickableCell(it, content = app.ui.cell.CellContent2.layoutC) }
                )
            }

            "broadcast" -> {
                // indexOfFirst gives -1 when no stream is live, and the elvis 0 only applies when
                // streams itself is null. For example, [not live, live, live] gives 1, three
                // streams none of them live give -1, and null streams give 0.
                val pIdx = data.streams?.indexOfFirst { s ->
                    s?.isLive == true
                } ?: 0
                TemplateNews(
                    data, searchQuery, pIdx, scrollEffect = emptyModifier,
                    Content = BuilderComposables.liveCellRenderer
                )
            }

            "agenda" -> {
                val cardData = data.cardData
                // A null or empty card list declares nothing for this widget.
                if (!cardData.isNullOrEmpty()) {
                    val config = data.config
                    if (config != null) {
                        // With paging scroll behaviour, the whole agenda is a single
                        // AgendaPagerContent item, and the single-card override below is never
                        // applied.
                        if (config.widget.scrollBehaviour == ScrollMode.PAGING.type) {
                            PlaybackUiState.sequence++
                            item { AgendaPagerContent(data) }
                        } else {
                            // A single card is shown as a full-width vertical cell
                            if (cardData.size <= 1) {
                                // These assignments write into the Config object held by data. Any
                                // later rendering of the same Data therefore also sees a vertical,
                                // one-column layout with a 1.0 ratio.
                                config.cell.ratio = 1.0f
                                config.widget.type = "vertical"
                                config.widget.columnCount = 1
                            }
                            // There is one external value per card, in card order, and a null
                            // external becomes an empty string. The slider receives the list as an
                            // ArrayList copy.
                            val externals = cardData.map { it.external ?: "" }
                            val padding = config.widget.padding
                            val spacer = config.widgetTitle.spacer
                            // The title row is wanted when the title text is non-empty or its icon
                            // is active. The same rule is repeated in the stream and genericMenu
                            // branches.
                            val hasTitle = config.widgetTitle.text.length > 0 || config.widgetTitle.icon.isActive
                            // The vertical layout declares top padding, an optional title, the
                            // card grid rows and bottom padding as separate rows. Any other widget
                            // type becomes one slider item.
                            if (config.widget.type == "vertical") {
                                UiHelper.addItem(this, false) { TopPaddingContent(padding) }
                                if (hasTitle) {
                                    UiHelper.addItem(this, false) { TitleBarContent(config) }
                                }
                                addCardGrid(data, cardData) { CellContent2()(it) }
                                UiHelper.addItem(this, false) { BottomPaddingContent(padding, config) }
                            } else {
                                PlaybackUiState.sequence++
                                item {
                                    // The slider content is a function that is called directly
                                    // with the current composer and a 0 flags argument.
                                    CardSliderContent(emptyModifier, config, padding, hasTitle, spacer, cardData, ArrayList(externals))(currentComposer, 0)
                                }
                            }
                        }
                    }
                }
            }

            "static" -> {
                val privacy = data.privacy
                // Both the privacy content and the config must be present, otherwise no rows are
                // declared.
                if (privacy != null) {
                    val config = data.config
                    if (config != null) {
                        // The analytics event is sent each time this builder runs and declares the
                        // static rows. This happens before the user sees them, not when they are
                        // shown.
                        sendAnalyticsEvent(StatsEvent(stats))
                        val titleColor = getThemeColor(config.title.fontColorDark, config.title.fontColorLight)
                        val titleFontSize = config.title.fontSize
                        val titleFontType = config.title.fontType
                        val color = getThemeColor(config.description.fontColorDark, config.description.fontColorLight)
                        val fontSize = config.description.fontSize
                        val fontType = config.description.fontType
                        // The title colour is passed as the theme colour, while the description
                        // colour below is converted to an ARGB Long.
                        UiHelper.addItem(this, true) {
                            StaticTitleContent(titleFontSize, titleColor, config, privacy, titleFontType)
                        }
                        UiHelper.addItem(this, false) {
                            StaticDescriptionContent(fontSize, color.toArgb().toLong(), config, privacy, fontType)(currentComposer, 0)
                        }
                    }
                }
            }

            "stream" -> {
                // A missing config falls back to a default Config instead of skipping the widget,
                // so the stream rows still get padding, ratio and fonts.
                val config = data.config ?: Config()
                val padding = config.widget.padding
                // Ratio, border colour, font family and font size are derived once here and shared
                // by every stream card and by the list variant.
                val ratio = UiHelper.scaledDp(config.cell.ratio)
                val borderColor = UiHelper.parseColor(config.cell.borderColor)
                val fontFamily = AppFonts.fontFamily(config.title.fontType)
                val fontSize = UiHelper.toSp(scaledFontSize(config.title.fontSize))
                val hasTitle = config.widgetTitle.text.length > 0 || config.widgetTitle.icon.isActive
                val streams = data.streams
                if (streams != null) {
                    val isVertical = config.widget.type == "vertical"
                    if (isVertical) {
                        // Builds today's date in the Europe/Istanbul zone as year-month-day text.
                        // Calendar.MONTH is 0-based, so month index 0 becomes "01" after adding 1
                        // and padding, and day 5 becomes "05". The result is compared with the
                        // first stream's publishDate text.
                        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Istanbul"))
                        val today = "${calendar.get(Calendar.YEAR)}-" +
                            "${(calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-" +
                            calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
                        // -1: every stream has already started, -2: none has started yet
                        val activeIndex = if (today == streams.firstOrNull()?.publishDate) {
                            // The current stream is only looked up when the first stream is
                            // published today. Otherwise the shared clock text is compared
                            // lexicographically with the first stream's start time: a later clock
                            // marks every stream as started (-1), and an earlier one marks none as
                            // started (-2).
                            StreamScheduleIndex.findCurrentStreamIndex(streams)
                        } else if (PlaybackUiState.timeInfo.time > streams.firstOrNull()?.startTime.toString()) {
                            -1
                        } else {
                            -2
                        }
                        // The scroll logic lives inside this top padding row, so it only runs once
                        // that row is composed.
                        UiHelper.addItem(this, false) {
                            TopPaddingContent(padding)
                            // Only a real index (0 or more) is scrolled to, and only for the page the
                            // outer pager currently shows, so pages that are not visible do not move
                            // the list. It is scrolled to once, when this first row shows: the flag is
                            // kept with the list's saved item state, so neither a rebuilt list nor
                            // this row showing again scrolls it back.
                            val scrolled = rememberSaveable(activeIndex, dataIndex) { mutableStateOf(false) }
                            // A null pagerState also prevents any scroll, so screens without an
                            // outer pager never jump to the active stream.
                            if (activeIndex >= 0 && pagerState != null && pageIndex == pagerState.currentPage) {
                                // The effect is keyed on activeIndex and dataIndex, so it restarts
                                // when either changes. The saved flag, keyed the same way, keeps
                                // the scroll from repeating.
                                LaunchedEffect(activeIndex, dataIndex) {
                                    if (!scrolled.value) {
                                        scrolled.value = true
                                        // TemplateStreamCoroutine builds the scroll action for the
                                        // given row and widget index, and it receives the effect's
                                        // CoroutineScope as its argument.
                                        TemplateStreamCoroutine(activeIndex, dataIndex)(this)
                                    }
                                }
                            }
                        }
                        if (hasTitle) {
                            UiHelper.addItem(this, false) { StreamTitleContent(config) }
                        }
                        streams.forEachIndexed { index, stream ->
                            val isActive = index == activeIndex
                            // Worked cases: with activeIndex 2, streams 0 and 1 are past, stream 2
                            // is active and the rest are neither. With -1, every stream is past
                            // and none is active. With -2, no stream is past or active.
                            val isPast = index < activeIndex || activeIndex == -1
                            // A divider goes before every card except the first. N streams
                            // therefore yield N cards and N-1 dividers, between the top padding
                            // row, the optional title and the bottom padding row.
                            if (index != 0) {
                                PlaybackUiState.sequence++
                                item { StreamDivider(config) }
                            }
                            PlaybackUiState.sequence++
                            item {
                                StreamCard(padding, ratio, isActive, isPast, config, borderColor, stream, fontFamily, fontSize)()
                            }
                        }
                        PlaybackUiState.sequence++
                        item { BottomPaddingContent(padding, config) }
                    } else {
                        // The horizontal layout looks up the current stream without the date check
                        // used in the vertical case. It draws the whole list as one row.
                        val activeIndex = StreamScheduleIndex.findCurrentStreamIndex(streams)
                        if (hasTitle) {
                            UiHelper.addItem(this, false) { StreamTitleContent(config) }
                        }
                        UiHelper.addItem(this, false) {
                            StreamListContent(config, padding, streams, activeIndex, ratio, borderColor, fontSize, fontFamily)(currentComposer, 0)
                        }
                    }
                }
            }

            "columnistLeftImage1" -> {
                // The columnist and card-left templates only swap which renderer from
                // BuilderComposables draws each cell. Everything else passed to TemplateNews
                // matches the other list templates.
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = BuilderComposables.cellLayoutWithImagePaddingRenderer
                )
            }

            "columnistLeftImage2" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = BuilderComposables.cellLayoutRenderer
                )
            }

            "columnistLeftImage3" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = BuilderComposables.cellLayoutWithWidgetMoreRenderer
                )
            }

            "detailDescription" -> {
                val config = data.config
                if (config != null) {
                    val fontSize = config.description.fontSize
                    val fontType = config.description.fontType
                    // Without a detailDescription nothing is declared. When one is present, the
                    // full description goes into a single item that also receives the page and
                    // widget indexes.
                    val detailDescription = data.detailDescription
                    if (detailDescription != null) {
                        // A description list (one NewsDescriptionContent item per entry) is not in
                        // the build: the whole detailDescription is a single item.
                        /*
                        val color = getThemeColor(config.description.fontColorDark, config.description.fontColorLight)
                        val descriptionList = detailDescription.descriptionList
                        if (!descriptionList.isNullOrEmpty()) {
                            descriptionList.forEachIndexed { index, description ->
                                PlaybackUiState.sequence++
                                item {
                                    NewsDescriptionContent(
                                        description, index, dataIndex, baseViewModel, config, color, fontSize, fontType,
                                        stats, pageIndex, menuState
                                    )
                                }
                            }
                        }
                        */
                        PlaybackUiState.sequence++
                        item {
                            DescriptionContent(
                                detailDescription, pageIndex, dataIndex, baseViewModel, config, fontSize, fontType,
                                menuState
                            )
                        }
                    }
                }
            }

            "cardLeftImageWithIcon2" -> {
                // A new DataCellComposable is built inside the cell lambda on every cell call. The
                // podcast branch below builds its renderer once and reuses it for all cells.
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = { DataCellComposable(data)(it) }
                )
            }

            "podcast" -> {
                // The podcast renderer is created once per declaration of this widget, and every
                // podcast cell shares it.
                val podcastCell = DataCellAltComposable(data)
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = { podcastCell(it) }
                )
            }

            "expandableText" -> {
                val config = data.config
                if (config != null) {
                    val description = data.detailDescription?.description
                    val maxLines = config.description.maxLines
                    val fontSize = config.description.fontSize
                    val fontType = config.description.fontType
                    val color = getThemeColor(config.description.fontColorDark, config.description.fontColorLight)
                    // The expandable text row is only declared when both the config and a
                    // description string exist. maxLines comes from the description config.
                    if (description != null) {
                        PlaybackUiState.sequence++
                        item { ExpandableTextContent(description, maxLines, config, fontSize, fontType, color) }
                    }
                }
            }

            "columnistTopImage1" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = BuilderComposables.newsCellViewRenderer
                )
            }

            "columnistFullImage1" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = { app.ui.cell.renderClickableCell(it, content = app.ui.cell.CellContent2.layoutA) }
                )
            }

            "cardNoImage1" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = BuilderComposables.simpleCellRenderer
                )
            }

            "cardLeftImage1" -> {
                // A CellContentRenderer with index 0 and the screen's ViewModel is created for
                // each cell call.
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = { CellContentRenderer(0, baseViewModel)(it) }
                )
            }

            "cardLeftImage2" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = BuilderComposables.cellLayoutRenderer
                )
            }

            "cardTopImage1" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = BuilderComposables.showCellPrimaryRenderer
                )
            }

            "cardTopImage2" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = BuilderComposables.showCellSecondaryRenderer
                )
            }

            "genericMenu" -> {
                val config = data.config
                // The entry carrying the menu; the remaining entries are the menu's pages
                val menuData = data.genericMenu?.firstOrNull { it.menu != null }
                val menu = menuData?.menu
                val menuItems = data.genericMenu?.filter { it.menu == null }
                // All three parts are required: a config, a non-empty menu, and at least one page
                // entry. For example, entries [A with menu, B, C] give menu A and pages [B, C]. If
                // two entries carry menus, the second one is neither the menu nor a page.
                if (config != null && !menu.isNullOrEmpty() && !menuItems.isNullOrEmpty()) {
                    val padding = config.widget.padding
                    val spacer = config.widgetTitle.spacer
                    val hasTitle = config.widgetTitle.text.length > 0 || config.widgetTitle.icon.isActive
                    PlaybackUiState.sequence++
                    item { GenericMenuContent(menu, config, padding, hasTitle, menuItems, spacer, menuData) }
                }
            }

            "broadcastNoImage" -> {
                val pIdx = data.streams?.indexOfFirst { s ->
                    s?.isLive == true
                } ?: 0
                TemplateNews(
                    data, searchQuery, pIdx, scrollEffect = emptyModifier,
                    Content = BuilderComposables.cellCardRenderer
                )
            }

            "cardLeftImageWithIcon" -> {
                TemplateNews(
                    data, searchQuery, 0, scrollEffect = emptyModifier,
                    Content = BuilderComposables.cellLayoutWithWidgetMoreRenderer
                )
            }

            "broadcastWithReminder" -> {
                val pIdx = data.streams?.indexOfFirst { s ->
                    s?.isLive == true
                } ?: 0
                // Unlike the other list templates, this call also passes the outer pager state,
                // the page index and a true flag to TemplateNews.
                TemplateNews(
                    data, searchQuery, pIdx, pagerState, pageIndex,
                    emptyModifier, true, BuilderComposables.reminderCellRenderer
                )
            }

            else -> {
                // Every template not matched above becomes one item whose content is composed by
                // renderTemplateContent. The dataIndex argument arrives there in its pageCount
                // position, and searchQuery arrives as searchTextState.
                PlaybackUiState.sequence++
                item {
                    // Arguments are passed by position, so menuState fills detailPagerState and
                    // baseViewModel fills viewModel.
                    renderTemplateContent(
                        data,
                        menuState,
                        pagerState,
                        pageIndex,
                        dataIndex,
                        baseViewModel,
                        searchQuery,
                        stats,
                        lazyListState
                    )
                }
            }
        }
    }
}

/**
 * Emits the composable content of the widget template described by [data].
 *
 * @param data the widget data model
 * @param menuState pager state for detail screens
 * @param pagerState outer pager state for tab navigation
 * @param pageIndex the 0-based page index
 * @param baseViewModel the screen's ViewModel
 * @param searchTextState search query state
 * @param stats analytics stats configuration
 * @param lazyListState shared `LazyListState`
 */
@Composable
fun renderTemplateContent(
    data: Data,
    detailPagerState: PagerState,
    pagerState: PagerState?,
    pageIndex: Int,
    pageCount: Int,
    viewModel: BaseViewModel<*>?,
    searchTextState: MutableState<String>?,
    stats: Stats?,
    lazyListState: LazyListState?
) {
    // A null config emits nothing. A template with no matching branch falls through to the empty
    // else branch and also emits nothing.
    val config = data.config
    if (config != null) {
        // Some branches call their content with the current composer and 0 explicitly. searchMenu
        // and searchOptions emit nothing without a ViewModel, and both player templates go to
        // renderPlayer with the template name, using detailPagerState when pagerState is null.
        // infoBar and infoBarV2 share one content, and searchBar falls back to a remembered empty
        // query.
        when (config.widget.template) {
            "detailDate2" -> DetailDate2Page(data)
            "detailImage" -> ImagePage(data)
            "detailTitle" -> DetailTitlePage(data)
            "advertorial" -> {
                val advertorial = data.advertorial
                // The widget's config is written into the advertorial object before it is drawn. A
                // null advertorial skips this write and is passed on as null.
                advertorial?.config = data.config
                // Without a shared list state, the advertorial gets one remembered by this
                // composition, so it is not tied to the screen's list.
                AdvertorialPage(advertorial, pageCount, lazyListState ?: rememberLazyListState())
            }
            "fullFixture" -> FullFixtureContent(data)
            "menuTabsDate" -> MenuTabsDateContent(data, pagerState, currentComposer, 0)
            "todayOnTv" -> TVChannelList(data)
            "singleImage" -> SingleImagePage(data, currentComposer, 0)
            "astrology" -> AstrologySection(data)
            "teamInfo" -> TeamInfoPage(data)
            "searchScreenSearchBar" -> SearchBarForSearchScreen(data)
            "listenArticle" -> ArticleSoundContent(data, pageIndex, detailPagerState)
            "detailDate" -> DetailDatePage(data)
            "detailSpot" -> SpotSection(data)
            "detailSource2" -> DetailSource2Content(data)
            "fullTeamPlayers" -> FullTeamPlayersContent(data)
            "searchMenu" -> viewModel?.let { SearchMenuEnhanced(data, it, pagerState) }
            "menuTabs" -> TabsShowScreen(data, pagerState)
            "fenbenixPlayer", "jwPlayer" -> renderPlayer(data, pageIndex, config.widget.template, stats, pagerState ?: detailPagerState, currentComposer, 0)
            "exchangePeriod" -> ExchangeWidget.drawWidget(data)
            "suggestedSearchList" -> SuggestedSearchPage(data)
            "headlines" -> CardWidget(index = pageIndex, data = data, filteredData = pagerState)
            "latestNews" -> LatestNewsPage(data)
            "ads" -> {
                val adUnit = data.adUnit
                // As with advertorials, the ad unit is given the widget's config before rendering,
                // and a null ad unit is passed on unchanged.
                adUnit?.config = data.config
                // The outer pager is used only if it exists and has at least one page, otherwise
                // the detail pager is used. Without a ViewModel, loading is reported as true, and
                // a missing list state is replaced by one remembered here.
                AdUnitBanner(
                    adUnit,
                    if (pagerState != null && pagerState.pageCount != 0) pagerState else detailPagerState,
                    viewModel?.isLoading ?: true,
                    pageIndex,
                    pageCount,
                    lazyListState ?: rememberLazyListState(),
                    viewModel
                )
            }
            "searchOptions" -> viewModel?.let { SearchOptionsPage(data, it) }
            "story" -> StoriesContent(data)
            "exchangeGraphics" -> ExchangeStatistics(data)
            "detailSource" -> DetailSourceContent(data)
            "liveScore2" -> LiveScore2Content(data)
            "liveScore" -> LiveScoreContent(data, pageCount)
            "nextMatch" -> NextMatchContent(data)
            "infoBarV2" -> InfoBarContent(data)
            "webView" -> TemplateWebView(data = data)
            "fullStandings" -> FullStandingsContent(data)
            "ramadanTimer" -> IftarTimerContentFixed(data)
            "searchBar" -> SearchBar(data, searchTextState ?: remember { mutableStateOf("") })
            "infoBar" -> InfoBarContent(data)
            "exchange" -> ExchangeWidget(data)
            else -> {}
        }
    }
}
