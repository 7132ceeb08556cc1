/*
 * Draws a Compose live-score widget from a Data item, with three list views: fixtures grouped by
 * day, a group standings table, and current matches. showLiveScoreWidget copies the feature flags
 * and widget settings into a LiveScoreViewModel, selects the tournament whose id equals the
 * globals progress value, and starts a refresh Timer. It then hands rendering to
 * LiveScoreWidgetContent. The three list composables share the view model's paging state: each
 * writes its full item count to maxItemCount, then shows only the first pageSizeState items.
 * showColumnCountToggle compares pageSizeState with maxRetries, the collapsed size set here, to
 * choose its label.
 */
package app.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.rememberAsyncImagePainter
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import app.ui.components.WidgetContainer
import com.brivotor.core.domain.model.LiveScore
import app.ui.skeleton.ThemedSurface
import app.menu.GlobalsViewModel
import app.home.viewmodel.ExchangeRefreshTask
import app.home.viewmodel.LiveScoreViewModel
import app.ui.modifier.noRippleClickable
import app.di.StringIds
import app.ui.theme.LocalThemeColors
import app.ui.theme.appFontFamily as resolveFontWeight
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer

@Composable
fun showLiveScoreWidget(data: Data, index: Int) {
    // Only an explicit false hides the widget; a null isActive is treated as active.
    if (data.isActive == false) return

    val globalsViewModel: GlobalsViewModel = hiltViewModel()
    // Without liveScore data nothing is drawn, not even the container.
    val liveScore = data.liveScore ?: return

    WidgetContainer {
        // The view model is requested inside the container, so the early returns above never
        // create one.
        val viewModel: LiveScoreViewModel = hiltViewModel<LiveScoreViewModel>()
        // The list starts collapsed, and rememberSaveable keeps that choice across configuration
        // changes.
        val expanded = rememberSaveable { mutableStateOf(false) }
        // The same list instance survives recompositions and is emptied on every pass, so entries
        // from an earlier pass never remain when it reaches LiveScoreWidgetContent and the
        // filters.
        val weeks = remember { ArrayList<LiveScore.Tournament>() }
        weeks.clear()

        // Without a config the container is composed but stays empty.
        val config = data.config ?: return@WidgetContainer

        // A null flag counts as off, so a missing setting disables that part's refresh.
        viewModel.standingsRefreshEnabled = liveScore.showStandings ?: false
        viewModel.matchesRefreshEnabled = liveScore.showLiveScore ?: false
        viewModel.fixtureRefreshEnabled = liveScore.showFixture ?: false

        // With all three parts disabled there is nothing to show or refresh, so the widget body is
        // skipped.
        if (!(viewModel.standingsRefreshEnabled || viewModel.matchesRefreshEnabled || viewModel.fixtureRefreshEnabled))
            return@WidgetContainer

        // maxRetries holds the collapsed item count that showColumnCountToggle compares against.
        // For example, a columnCount of 4 means a collapsed list shows 4 items and the toggle
        // offers the full list.
        viewModel.maxRetries = config.widget.columnCount
        // Collapsed lists show one widget row's worth of items
        viewModel.pageSizeState.intValue =
            if (!expanded.value) config.widget.columnCount else viewModel.pageSizeState.intValue

        val tournaments = liveScore.tournaments
        // A null tournament list leaves the current selection untouched.
        if (tournaments != null) {
            // Null entries are skipped. The match is by id against the global progress value.
            val tournament = tournaments.firstOrNull { item ->
                item != null && item.id == globalsViewModel.uiState.progress.intValue
            }
            // When no tournament matches, the previously selected tournament stays in place.
            if (tournament != null) {
                viewModel.selectedTournament.value = tournament
            }
        }

        // The configured interval is in seconds. For example, 30 becomes 30000 ms. It is used as
        // both the first delay and the period, so the first refresh runs one interval after start.
        // Timer.scheduleAtFixedRate rejects a period of zero or less, so an interval under 1
        // starts no timer: the widget then shows what it loaded and is not refreshed.
        val interval = config.widget.interval * 1000L
        // The null check ties one timer to the view model, so later recompositions do not start
        // another. The timer's background thread runs ExchangeRefreshTask against the view model.
        if (viewModel.refreshTimer == null && interval > 0) {
            val timer = Timer()
            timer.scheduleAtFixedRate(ExchangeRefreshTask(viewModel), interval, interval)
            viewModel.refreshTimer = timer
        }

        // Passes the globals and widget view models to the tournament selection effect.
        ThemedSurface { TournamentSelectionEffect(globalsViewModel, viewModel) }
        // The lifecycle owner is read here, in composable scope, and passed to the refresh effect
        // below.
        val lifecycleOwner = LocalLifecycleOwner.current
        ThemedSurface { LifecycleRefreshEffect(lifecycleOwner, viewModel) }

        // Elevation and corner radius both come from the cell config through the same UiHelper
        // conversion.
        val shadowElevation = UiHelper.quarterUnitsToDp(config.cell.shadowRate)
        // The modifier is built inside out: a full-size modifier, then the dark or light
        // background from the widget config, then the widget padding.
        Surface(
            modifier = UiHelper.applyPadding(
                UiHelper.themedBackground(
                    Modifier.fillMaxSize(),
                    config.widget.bgColorDark,
                    config.widget.bgColorLight
                ),
                config.widget.padding
            ),
            shape = RoundedCornerShape(UiHelper.quarterUnitsToDp(config.cell.radius)),
            shadowElevation = shadowElevation
        ) {
            // The content receives the shared expanded state and the weeks list, so the toggle and
            // filters below it act on the same values.
            LiveScoreWidgetContent(index, expanded, config, liveScore, viewModel, weeks)
        }
    }
}

/**
 * Draws the link that switches the list between collapsed and full length. The label depends on
 * whether the visible count (pageSizeState) currently equals the collapsed size (maxRetries).
 */
@Composable
fun showColumnCountToggle(
    config: Config,
    viewModel: LiveScoreViewModel,
    expand: MutableState<Boolean>,
    height: Int
) {
    // This scope is bound to this composable and is handed to toggleColumnCount on each click.
    val scope = rememberCoroutineScope()

    ThemedSurface {
        Box(
            modifier = Modifier
                .background(LocalThemeColors.current.background)
                .fillMaxSize()
                .padding(end = UiHelper.dpToPx(4.0f), bottom = UiHelper.dpToPx(4.0f)),
            contentAlignment = Alignment.Center
        ) {
            // When pageSizeState equals maxRetries the list is collapsed, so the link offers the
            // full list. For example, with maxRetries 4 and page size 4 it shows all_list. With
            // page size 12 it shows collapse_list.
            val columnCountText = stringResource(
                if (viewModel.pageSizeState.intValue == viewModel.maxRetries)
                    StringIds.all_list else StringIds.collapse_list
            )
            // The label sits at the end of the box, and clicking it runs toggleColumnCount with
            // the given height, the expand state, the view model and the scope, without a ripple.
            Text(
                text = columnCountText,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .noRippleClickable { toggleColumnCount(height, expand, viewModel, scope) },
                color = LocalThemeColors.current.linkText,
                fontSize = UiHelper.dpToSp(UiHelper.dpToPx(4.0f)),
                fontFamily = resolveFontWeight("medium")
            )
        }
    }
}

/**
 * A dropdown of group names that takes 15% of the screen width. DropdownMenuContent fills the menu
 * from the items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showCollapsibleList(
    config: Config,
    viewModel: LiveScoreViewModel,
    items: List<String>
) {
    // An empty list draws no dropdown at all, so callers may pass empty group lists.
    if (items.isEmpty()) return

    // Each dropdown keeps its own saved open or closed state, independent of the widget's expanded
    // list state.
    val expanded = rememberSaveable { mutableStateOf(false) }

    Surface(
        modifier = Modifier.width(UiHelper.screenFraction(0.15f)).wrapContentHeight(),
        shape = RoundedCornerShape(12),
        color = LocalThemeColors.current.surface
    ) {
        // The menu box reports opening and closing through onExpandedChange, and the result is
        // stored back into expanded.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it }
        ) {
            DropdownMenuContent(expanded, viewModel, items)
        }
    }
}

/**
 * A tournament dropdown that takes 44.6% of the screen width and is filled from the weeks list.
 * Unlike showCollapsibleList, it is drawn even when that list is empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showGroupFilter(
    config: Config,
    viewModel: LiveScoreViewModel,
    weeks: List<LiveScore.Tournament>
) {
    val expanded = rememberSaveable { mutableStateOf(false) }

    Surface(
        modifier = Modifier.width(UiHelper.screenFraction(0.446f)).wrapContentHeight(),
        shape = RoundedCornerShape(12),
        color = LocalThemeColors.current.surface
    ) {
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it }
        ) {
            TournamentDropdownContent3(expanded, viewModel, weeks)
        }
    }
}

/**
 * A stage dropdown that takes 27% of the screen width. Its menu reads only from the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showStageFilter(viewModel: LiveScoreViewModel, config: Config) {
    val expanded = rememberSaveable { mutableStateOf(false) }

    Surface(
        modifier = Modifier.width(UiHelper.screenFraction(0.27f)).wrapContentHeight(),
        shape = RoundedCornerShape(12),
        color = LocalThemeColors.current.surface
    ) {
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it }
        ) {
            StageFilterMenu(expanded, viewModel)
        }
    }
}

/**
 * One tab header: a click stores this tab's index in selectedTab. The background and text colors
 * switch to the selected variants when selectedTab holds this index.
 */
@Composable
fun showTabLabel(
    label: String,
    modifier: Modifier,
    index: Int,
    selectedTab: MutableState<Int>
) {
    val isActive = selectedTab.value == index
    val background = if (isActive) LocalThemeColors.current.selectedTabBackground
    else LocalThemeColors.current.tabBackground

    // The caller's modifier is extended, so any width or weight the caller sets still applies,
    // with the height fixed to 10% of the screen.
    Box(
        modifier = modifier
            .height(UiHelper.screenFraction(0.1f))
            .background(background)
            .noRippleClickable { selectedTab.value = index },
        contentAlignment = Alignment.Center
    ) {
        val color = if (selectedTab.value == index) LocalThemeColors.current.selectedTabText
        else LocalThemeColors.current.tabText

        Text(
            text = label,
            color = color,
            fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
            fontFamily = resolveFontWeight("bold")
        )
    }
}

/**
 * The lint suppression covers SimpleDateFormat built without an explicit Locale below.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun showFixtureMatches(config: Config, viewModel: LiveScoreViewModel, weeks: List<LiveScore.Tournament>) {
    Surface(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // A single Calendar is created per composition and reused for every day header.
        val calendar = Calendar.getInstance()
        val fixtureState = viewModel.fixtureData
        // Picks the first fixture whose week equals fixtureWeek(). A fixture with a null group
        // matches any selected group, while a fixture with a group must equal getSelectedGroup().
        // For example, with week 3 selected, a week-3 fixture without a group is chosen even if
        // group B is selected.
        val selectedFixture = fixtureState.value?.fixture?.firstOrNull { f ->
            f?.week == viewModel.fixtureWeek() &&
                (f?.group?.let { it == viewModel.getSelectedGroup() } ?: true)
        }

        // This stores the full match count of the selected fixture, taken before the list below is
        // trimmed to the visible count.
        viewModel.maxItemCount.intValue = selectedFixture?.matches?.size ?: 0

        Column(modifier = Modifier.background(LocalThemeColors.current.background)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                showGroupFilter(config, viewModel, weeks)
                // The group dropdown appears only for cup tournaments whose chosen fixture carries
                // a group.
                if (fixtureState.value?.tournament?.isCup == true && selectedFixture?.group != null) {
                    // Null groups are dropped and distinct keeps first-seen order. For example, A,
                    // B, A, null becomes A, B.
                    val groups = fixtureState.value?.fixture
                        ?.filter { it?.group != null }
                        ?.map { it?.group ?: "" }
                        ?.distinct()
                        ?: emptyList()
                    showCollapsibleList(config, viewModel, groups)
                }
                showStageFilter(viewModel, config)
            }

            Column(
                modifier = Modifier.fillMaxWidth().padding(top = UiHelper.dpToPx(2.5f)),
                verticalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(1.25f)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Visible matches grouped by their day (yyyy-MM-dd)
                val matchesByDay = selectedFixture?.matches
                    ?.take(viewModel.pageSizeState.intValue)
                    ?.groupBy { it?.scheduledDate?.take(10) }

                if (matchesByDay != null) {
                    for ((day, matches) in matchesByDay) {
                        // A match with no scheduledDate falls into a null group and gets an empty
                        // header.
                        val dayText = if (day == null) {
                            ""
                        } else {
                            // An unparsable day string yields an empty header instead of an
                            // exception. SimpleDateFormat is lenient by default and reads from the
                            // start of the string.
                            val date: Date? = try {
                                SimpleDateFormat("yyyy-MM-dd").parse(day)
                            } catch (e: Exception) {
                                null
                            }
                            if (date == null) {
                                ""
                            } else {
                                calendar.time = date
                                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                                // Calendar.MONTH is zero based, so 0 maps to january and 11 to
                                // december.
                                val monthName = when (calendar.get(Calendar.MONTH)) {
                                    0 -> stringResource(StringIds.january)
                                    1 -> stringResource(StringIds.february)
                                    2 -> stringResource(StringIds.march)
                                    3 -> stringResource(StringIds.april)
                                    4 -> stringResource(StringIds.may)
                                    5 -> stringResource(StringIds.june)
                                    6 -> stringResource(StringIds.july)
                                    7 -> stringResource(StringIds.august)
                                    8 -> stringResource(StringIds.september)
                                    9 -> stringResource(StringIds.october)
                                    10 -> stringResource(StringIds.november)
                                    11 -> stringResource(StringIds.december)
                                    else -> ""
                                }
                                "$dayOfMonth $monthName ${UiHelper.dayOfWeekName(calendar)}"
                            }
                        }

                        Text(
                            text = dayText,
                            color = LocalThemeColors.current.accent,
                            fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.4f)),
                            fontFamily = resolveFontWeight("regular"),
                            textAlign = TextAlign.Center
                        )

                        for (match in matches) {
                            // Any matchTime other than "MB" counts as finished, including a null
                            // match or null matchTime.
                            val isFinished = match?.matchTime != "MB"
                            val time = if (match != null) {
                                try {
                                    // Characters 11 to 15 are taken. For a value laid out as
                                    // yyyy-MM-dd, a separator, then HH:mm, this yields HH:mm.
                                    // Shorter strings throw and are caught, giving an empty time.
                                    match.scheduledDate?.substring(11, 16) ?: ""
                                } catch (e: Exception) { "" }
                            } else {
                                ""
                            }

                            // This state is remembered by its position in the loop, so a row keeps
                            // its state only while the number and order of rows stay the same.
                            val remeasure = remember { mutableStateOf(Unit) }
                            ConstraintLayout {
                                // MatchScoreRow receives the ConstraintLayout scope and an empty
                                // click handler.
                                MatchScoreRow(remeasure, this, {}, isFinished, match, time)
                            }
                            Spacer(Modifier.height(UiHelper.dpToPx(0.5f)))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the group standings table: an optional group dropdown, a header row, then one row per
 * visible team.
 */
@Composable
fun showStandingsTable(config: Config, viewModel: LiveScoreViewModel, weeks: List<LiveScore.Tournament>) {
    Surface(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Column(modifier = Modifier.background(LocalThemeColors.current.background)) {
            val standingsState = viewModel.standingsStateView

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(3.0f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                showGroupFilter(config, viewModel, weeks)
                // The group dropdown is offered only for cup tournaments, and only when at least
                // one group has a name.
                if (standingsState.value?.tournament?.isCup == true) {
                    val groupNames = standingsState.value?.groups
                        ?.filter { it?.name != null }
                        ?.map { it?.name ?: "" }
                    if (groupNames != null) {
                        if (groupNames.isNotEmpty()) {
                            showCollapsibleList(config, viewModel, groupNames)
                        }
                    }
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(1.25f))
            ) {
                // The header uses the same 0.8/0.2 weight split as every team row, so the three
                // labels sit above the three value columns.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(Modifier.weight(0.8f))
                    Row(
                        modifier = Modifier.weight(0.2f),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = " O",
                            color = LocalThemeColors.current.primary,
                            fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
                            fontFamily = resolveFontWeight("regular")
                        )
                        Text(
                            text = "Av",
                            color = LocalThemeColors.current.primary,
                            fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
                            fontFamily = resolveFontWeight("regular")
                        )
                        Text(
                            text = " P",
                            color = LocalThemeColors.current.primary,
                            fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
                            fontFamily = resolveFontWeight("regular")
                        )
                    }
                }

                // If a group name is selected but no group has that name, standings is null. In
                // that case no rows are drawn and maxItemCount becomes 0.
                val selectedGroup = standingsState.value?.groups?.firstOrNull {
                    it?.name == viewModel.getSelectedGroup()
                }
                // Without a selected group the first group is shown
                val standings = if (viewModel.getSelectedGroup() == null) {
                    standingsState.value?.groups?.firstOrNull()?.standings
                } else {
                    selectedGroup?.standings
                }

                // This stores the full standings count, taken before the list is trimmed to
                // the visible count.
                viewModel.maxItemCount.intValue = standings?.size ?: 0
                // Showing only the first pageSizeState entries keeps list order, so the rank
                // numbers below still match table position.
                val visibleStandings = standings?.take(viewModel.pageSizeState.intValue)

                visibleStandings?.forEachIndexed { position, standing ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Row(
                            modifier = Modifier.weight(0.8f),
                            horizontalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(1.25f)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The rank is the index in the list plus one, not a value from the
                            // data.
                            Text(
                                text = (position + 1).toString(),
                                modifier = Modifier.width(UiHelper.dpToPx(5.0f)),
                                color = LocalThemeColors.current.primary,
                                fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
                                fontFamily = resolveFontWeight("regular")
                            )
                            // Coil loads the logo asynchronously from the teamLogo value.
                            Image(
                                painter = rememberAsyncImagePainter(standing?.teamLogo),
                                contentDescription = "teamLogo",
                                modifier = Modifier.size(UiHelper.dpToPx(5.0f))
                            )
                            Spacer(Modifier.width(2.dp))
                            // Long team names are cut to one line with an ellipsis, keeping the
                            // value columns aligned.
                            Text(
                                text = standing?.teamName ?: "",
                                color = LocalThemeColors.current.primary,
                                fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
                                fontFamily = resolveFontWeight("regular"),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        Row(
                            modifier = Modifier.weight(0.2f),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The three value cells follow the header order: played, average and
                            // points. A missing value shows two spaces.
                            Text(
                                text = standing?.played?.let { UiHelper.formatNumber(it) } ?: "  ",
                                color = LocalThemeColors.current.primary,
                                fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
                                fontFamily = resolveFontWeight("bold")
                            )
                            Text(
                                text = standing?.average?.let { UiHelper.formatNumber(it) } ?: "  ",
                                color = LocalThemeColors.current.primary,
                                fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
                                fontFamily = resolveFontWeight("bold")
                            )
                            Text(
                                text = standing?.point?.let { UiHelper.formatNumber(it) } ?: "  ",
                                color = LocalThemeColors.current.primary,
                                fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
                                fontFamily = resolveFontWeight("bold")
                            )
                        }
                    }
                    Spacer(Modifier.height(UiHelper.dpToPx(0.25f)))
                }
            }
        }
    }
}

/**
 * Draws the current matches: a tournament dropdown, then each visible match with its matchTime
 * above its row. An optional message from liveMatchState follows the list.
 */
@Composable
fun showCurrentMatches(config: Config, viewModel: LiveScoreViewModel, weeks: List<LiveScore.Tournament>) {
    Surface(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Column(modifier = Modifier.background(LocalThemeColors.current.background)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                showGroupFilter(config, viewModel, weeks)
            }

            Column(
                modifier = Modifier.fillMaxWidth().padding(top = UiHelper.dpToPx(2.5f)),
                verticalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(0.25f)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The full count is stored before trimming, so the toggle logic sees how many
                // matches exist beyond the visible page.
                viewModel.maxItemCount.intValue = viewModel.currentMatches.size
                val displayed = viewModel.currentMatches.take(viewModel.pageSizeState.intValue)

                for (match in displayed) {
                    // The same rule as the fixture list: anything other than "MB" is treated as
                    // finished.
                    val isFinished = match?.matchTime != "MB"
                    // As in the fixture list, the HH:mm slice of scheduledDate is used, or an
                    // empty string when the value is missing or too short.
                    val time = try {
                        match?.scheduledDate?.substring(11, 16) ?: ""
                    } catch (e: Exception) { "" }

                    Text(
                        text = match?.matchTime.toString(),
                        color = LocalThemeColors.current.highlight,
                        fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.4f)),
                        fontFamily = resolveFontWeight("regular"),
                        textAlign = TextAlign.Center
                    )

                    // Positional remember, as in the fixture rows: each row's state follows its
                    // index in the displayed list.
                    val remeasure = remember { mutableStateOf(Unit) }
                    ConstraintLayout {
                        CurrentMatchRow(remeasure, match, isFinished, time)
                    }
                    Spacer(Modifier.height(UiHelper.dpToPx(0.5f)))
                }

                // The message line is drawn only while liveMatchState holds a non-null value. It
                // appears below all match rows.
                viewModel.liveMatchState.value?.let { msg ->
                    Text(
                        text = msg,
                        color = LocalThemeColors.current.accent,
                        fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.4f)),
                        fontFamily = resolveFontWeight("regular"),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
