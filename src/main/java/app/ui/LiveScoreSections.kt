/*
 * Draws and drives the live-score widget. LiveScoreWidgetContent rebuilds its tab list on each
 * pass, so tab indexes depend on which sections the LiveScore enables. TournamentSelectionEffect
 * ties the view model to a global progress counter, and LifecycleRefreshEffect ties it to the
 * screen's lifecycle. toggleColumnCount flips the view model's pageSizeState between maxRetries
 * and maxItemCount and keeps the expanded flag in step. StageFilterMenu and CurrentMatchRow adapt
 * the fixture's drop-down and its match row.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.LifecycleOwner
import app.di.StringIds
import app.home.viewmodel.LiveScoreViewModel
import app.menu.GlobalsViewModel
import app.ui.theme.LocalThemeColors
import app.ui.theme.appFontFamily
import com.brivotor.core.R
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.CurrentMatches
import com.brivotor.core.domain.model.Fixture
import com.brivotor.core.domain.model.LiveScore
import com.brivotor.core.util.UiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import templates.scrollToTournament

/**
 * The live-score widget's body: one tab per enabled section (standings, fixture, current
 * matches), the chosen section, and the link that shows the whole list or one row of it. It runs
 * on each pass of its caller and refills [tournaments] on each pass of its own.
 */
@NonSkippableComposable
@Composable
fun LiveScoreWidgetContent(
    index: Int,
    expanded: MutableState<Boolean>,
    config: Config,
    liveScore: LiveScore,
    viewModel: LiveScoreViewModel,
    tournaments: ArrayList<LiveScore.Tournament>,
) {
    // The caller's list is emptied and refilled in place, so the section lambdas, which capture
    // it, see this pass's tournaments. Null tournaments leave the list empty.
    tournaments.clear()
    tournaments.addAll(liveScore.tournaments.orEmpty())
    // Sections are added in a fixed order (standings, fixture, current matches), each only when
    // its flag is true; a null flag counts as off.
    val sections = ArrayList<Pair<String, @Composable () -> Unit>>()
    if (liveScore.showStandings == true) {
        sections.add(stringResource(StringIds.standings) to { showStandingsTable(config, viewModel, tournaments) })
    }
    if (liveScore.showFixture == true) {
        sections.add(stringResource(StringIds.fixture) to { showFixtureMatches(config, viewModel, tournaments) })
    }
    if (liveScore.showLiveScore == true) {
        sections.add(stringResource(StringIds.livescore) to { showCurrentMatches(config, viewModel, tournaments) })
    }
    // rememberSaveable keeps the index, not the section. When the flags change, the same index can
    // point to a different section.
    val selectedTab = rememberSaveable { mutableStateOf(0) }
    Column(modifier = Modifier.fillMaxWidth()) {
        ConfigWidgetContent(config)
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each tab gets an equal share of the row's width.
            sections.forEachIndexed { tab, section ->
                showTabLabel(section.first, Modifier.weight(1f), tab, selectedTab)
            }
        }
        // If fewer sections are enabled than the saved index needs, nothing is drawn under the
        // tabs.
        sections.getOrNull(selectedTab.value)?.second?.invoke()
        // The toggle is drawn whichever section is chosen.
        showColumnCountToggle(config, viewModel, expanded, index)
    }
}

/** Reloads the sections whenever the tournament that the app holds changes. */
@Composable
fun TournamentSelectionEffect(globals: GlobalsViewModel, viewModel: LiveScoreViewModel) {
    // The effect restarts each time progress changes. The earlier run is cancelled, and
    // LiveScoreUpdater runs in the new effect's scope.
    LaunchedEffect(globals.uiState.progress.intValue) {
        LiveScoreUpdater(viewModel, globals).run(this)
    }
}

/** Cancels the live-score requests when the screen is destroyed. */
@Composable
fun LifecycleRefreshEffect(owner: LifecycleOwner, viewModel: LiveScoreViewModel) {
    // The observer is registered again when the owner or the view model changes, and onDispose
    // removes it from the old owner.
    DisposableEffect(owner, viewModel) {
        val observer = DestroyClearObserver(viewModel)
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** The week chooser of the fixture: the chosen week, and the fixture's weeks to pick from. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.StageFilterMenu(expanded: MutableState<Boolean>, viewModel: LiveScoreViewModel) {
    // menuAnchor makes this row the anchor that the drop-down opens from.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor()
            .padding(horizontal = UiHelper.scaledDp(2.5f), vertical = UiHelper.scaledDp(1.25f)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null fixture week shows as empty text.
        Text(
            text = viewModel.fixtureWeek() ?: "",
            color = LocalThemeColors.current.primary,
            fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3.5f)),
            fontFamily = appFontFamily("bold"),
            maxLines = 1
        )
        Image(
            painter = painterResource(R.drawable.live_score_down),
            contentDescription = "",
            modifier = Modifier.size(UiHelper.scaledDp(3.2f)),
            colorFilter = ColorFilter.tint(LocalThemeColors.current.primary)
        )
    }
    // Dismissing the menu sets expanded to false, which is the same flag that opens it.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier.background(LocalThemeColors.current.menuBackground)
    ) {
        FixtureDropdownContent(viewModel, expanded)
    }
}

/**
 * Switches the lists between one row (maxRetries items) and all of them (maxItemCount); going
 * back to one row scrolls the page back to the widget at [index].
 */
fun toggleColumnCount(index: Int, expand: MutableState<Boolean>, viewModel: LiveScoreViewModel, scope: CoroutineScope) {
    // Take maxRetries 3 and maxItemCount 20 as an example. At 3, the size becomes 20 and expand
    // turns true, with no scroll. At 20, a scroll to the widget at index is launched, the size
    // drops to 3 and expand turns false. Any other value also scrolls and goes to 3.
    val pageSize = viewModel.pageSizeState
    if (pageSize.intValue != viewModel.maxRetries) {
        // The scroll runs as its own coroutine in the given scope, and the size change below does
        // not wait for it.
        scope.launch(block = scrollToTournament(index))
    }
    pageSize.intValue = if (pageSize.intValue == viewModel.maxRetries) viewModel.maxItemCount.intValue else viewModel.maxRetries
    // expand is true only when the lists now show maxItemCount.
    expand.value = pageSize.intValue == viewModel.maxItemCount.intValue
}

/** One current match, laid out as a fixture match row. */
@Composable
fun ConstraintLayoutScope.CurrentMatchRow(
    remeasure: MutableState<Unit>,
    match: CurrentMatches.CurrentMatch?,
    isFinished: Boolean,
    time: String,
) {
    // A null match gives a null row, which is still handed to MatchScoreRow.
    val row = match?.let {
        // The current match's fields are passed to the fixture Match in this order.
        Fixture.FixtureData.Match(
            it.id, it.homeTeamId, it.homeTeamName, it.homeTeamLogo, it.homeScore, it.awayTeamId,
            it.awayTeamName, it.awayTeamLogo, it.awayScore, it.matchTime, it.status, it.scheduledDate, it.dateStr
        )
    }
    // This ConstraintLayoutScope is passed on, with an empty lambda as the third argument.
    MatchScoreRow(remeasure, this, {}, isFinished, row, time)
}
