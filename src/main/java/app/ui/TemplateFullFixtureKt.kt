/*
 * Renders a fixture list widget for a followed team from the given Data, and returns early unless
 * the config, the team id and a non-empty tournament list are all present. It marks the tournament
 * whose id equals data.liveScore.tournamentId as selected in a shared LiveScoreViewModel, then
 * launches a one-time IO coroutine that loads fixtures for that selection. From the loaded
 * fixtures it draws the entry matching the view model's current week and group: one date header
 * per day, then one row per match. WeekSelector and GroupSelector receive the same view model
 * instance, and MatchStatus draws a single match's kickoff time or score.
 */
package app.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.home.viewmodel.LiveScoreViewModel
import app.menu.Result
import palette.ScoreBoxColor as ScoreBackground
import palette.ScoreTextColor as ScoreText
import app.ui.skeleton.ThemedSurface
import components.ConfigCell
import app.ui.theme.LocalThemeColors
import app.ui.theme.fontFamilyOf
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Fixture
import com.brivotor.core.domain.model.LiveScore.Tournament
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.UiHelper.applyPadding
import com.brivotor.core.util.UiHelper.applyThemeBackground
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The lint check is suppressed because the date pattern below is built without an explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun TemplateFullFixture(data: Data) {
    // One Calendar is reused for every day header. setTime overwrites it before each read, so no
    // header sees another day's values.
    val date = Calendar.getInstance()
    val teamId = data.liveScore?.teamId
    val tournaments = data.liveScore?.tournaments
    // Because the function returns here, hiltViewModel and the LaunchedEffect below are never
    // reached when any guard fails. After this line the compiler treats tournaments as non-null.
    if (data.config == null || teamId == null || tournaments.isNullOrEmpty()) return
    val viewModel = hiltViewModel<LiveScoreViewModel>()

    // find returns the first tournament with a matching id. If none matches, tournament is null.
    val tournament = tournaments.find { it?.id == data.liveScore?.tournamentId }


    // This assignment runs on every recomposition. When no tournament matches, the view model
    // keeps whatever tournament it already had selected.
    if (tournament != null) viewModel.selectedTournament.value = tournament
    val widget = data.config.widget
    val padding = widget.padding

    ThemedSurface(
        modifier = Modifier
            .fillMaxWidth()
            .applyThemeBackground(widget.bgColorDark, widget.bgColorLight)
            .applyPadding(padding),
    ) {
        // The corner radius comes from the cell config in quarter units, so both the list and
        // ConfigCell are clipped to the same rounded shape.
        Box(Modifier.clip(RoundedCornerShape(UiHelper.quarterUnitsToDp(data.config.cell.radius)))) {
            val fixtureDataView = viewModel.fixtureDataView.value
            // A null fixtureDataView, a null fixture list or an empty one all skip the whole list
            // column. Only ConfigCell is drawn then.
            if (fixtureDataView?.fixture.isNullOrEmpty().not()) {
                Column(
                    Modifier.background(LocalThemeColors.current.fixtureBackground)
                ) {
                    ConfigWidgetContent(data.config)
                    Row(
                        Modifier
                            .padding(UiHelper.scaledDp(4f))
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        WeekSelector(viewModel = viewModel, tournaments = tournaments)
                        GroupSelector(viewModel = viewModel)
                    }
                    Column(
                        Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Only the first fixture entry matching both the current week and the
                        // selected group is shown. If none matches, only the closing divider
                        // appears below the selectors.
                        viewModel.fixtureDataView.value?.fixture?.firstOrNull {
                            it?.week == viewModel.fixtureWeek() && it?.group == viewModel.getSelectedGroup()
                        }?.let {

                            // The key is the first 10 characters of scheduledDate, the part parsed
                            // as "yyyy-MM-dd" below; a shorter date is its own key. Matches with a
                            // null date share a null key. groupBy keeps the order in which each day
                            // first appears.
                            it.matches?.groupBy { it?.scheduledDate?.take(10) }?.forEach { (d, event) ->
                                var dayOf = ""


                                // When the key is null, dayOf stays empty, but the header Text is
                                // still drawn with blank text.
                                if (d != null)
                                    (try {
                                        SimpleDateFormat("yyyy-MM-dd").parse(d)
                                    } catch (e: Exception) {
                                        // Unparsable keys leave the header empty
                                        null
                                    })
                                        .let { calendar ->
                                            if (calendar != null) {
                                                date.setTime(calendar)
                                                // Calendar.MONTH is zero-based, hence the +1. For
                                                // example, a parsed key with day 5 and month index 2
                                                // gives "05.03." followed by the year, a space and
                                                // UiHelper.dayOfWeekName(date).
                                                dayOf =
                                                    "${"%02d".format(date[Calendar.DAY_OF_MONTH])}.${
                                                        "%02d".format(
                                                            date[Calendar.MONTH] + 1
                                                        )
                                                    }.${
                                                        date[Calendar.YEAR]
                                                    } ${UiHelper.dayOfWeekName(date)}"
                                            }
                                        }

                                // One header is emitted for each date group, including groups
                                // whose key is null or could not be parsed.
                                Text(
                                    text = dayOf,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(LocalThemeColors.current.dateHeaderBackground)
                                        .padding(vertical = UiHelper.scaledDp(3f)),
                                    color = LocalThemeColors.current.dateHeaderText,
                                    fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3.4f)),
                                    fontFamily = fontFamilyOf("regular"),
                                    textAlign = TextAlign.Center,
                                )
                                // index counts null entries too. Every non-null match gets a
                                // divider above it except the one at index 0, so a group starting
                                // with a null entry still shows a divider above its first drawn
                                // row.
                                event.forEachIndexed { index, d ->

                                    if (d != null) {
                                        if (index > 0)
                                            Box(
                                                Modifier
                                                    .fillMaxWidth()
                                                    .height(UiHelper.scaledDp(0.25f))
                                                    .background(LocalThemeColors.current.divider)
                                            )
                                        // Matches of the followed team are highlighted
                                        val isHome = d.homeTeamId == teamId || d.awayTeamId == teamId
                                        // Rows where the followed team plays at home or away use
                                        // this colour. All other rows are transparent and show the
                                        // column's fixtureBackground.
                                        val highlight = LocalThemeColors.current.highlightedMatchBackground
                                        // The fixed aspect ratio ties each row's height to its
                                        // full width, so rows scale with the widget width instead
                                        // of with their content.
                                        ConstraintLayout(
                                            Modifier
                                                .fillMaxWidth()
                                                .aspectRatio(8.522727f)
                                                .background(if (isHome) highlight else Color.Transparent)
                                        ) {
                                            // This remember sits inside the forEach loops, so each
                                            // match row keeps its own remembered state, keyed by
                                            // its position in the composition.
                                            MatchCardContent(remember { mutableStateOf(Unit) }, this, {}, d)
                                        }
                                    }


                                }
                            }


                        }
                        // This divider closes the list after the selectors and after any matches,
                        // whether or not a fixture entry matched.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(UiHelper.scaledDp(0.25f))
                                .background(LocalThemeColors.current.divider)
                        )
                    }
                }

            }

            // ConfigCell receives true only while fixtureLoadState equals Result.Idle.
            ConfigCell(
                viewModel.fixtureLoadState.value == Result.Idle,
            )

        }
    }



    // With the key Unit, the effect runs once when this composable enters the composition. Later
    // changes to data do not restart it.
    LaunchedEffect(Unit) {
        // The load runs on Dispatchers.IO. It reads the selection at run time, which includes the
        // assignment made during the first composition.
        launch(Dispatchers.IO) {
            val id = viewModel.getSelectedTournament().id
            // A selected tournament without an id triggers no load, so fixtureDataView keeps its
            // previous value.
            if (id != null)
                viewModel.loadFixture(id)
        }
    }

}


@Composable
fun MatchStatus(match: Fixture.FixtureData.Match) {
    // isMb is true only for the exact string "MB". Only then is the kickoff time shown instead of
    // the score.
    val isMb = match.matchTime == "MB"
    val time = try {

        // slice(11..15) takes five characters, the time part right after a "yyyy-MM-dd" date and
        // one separator. A shorter string throws and the catch yields "". A null date gives null,
        // which the Text below shows as "".
        match.scheduledDate?.slice(11..15)
    } catch (e: Exception) {
        ""
    }

    Box(
        modifier = Modifier
            .width(UiHelper.scaledDp(11f))
            .background(
                if (isMb) LocalThemeColors.current.matchTimeBackground else ScoreBackground,
                RoundedCornerShape(25)
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Missing scores become empty strings. A match with neither score shows just "-", and one
        // with only a home score of 2 shows "2-".
        val homeScore = match.homeScore ?: ""
        val awayScore = match.awayScore ?: ""
        val score = "$homeScore-$awayScore"

        // Both the text and its colour switch on isMb, so the time uses the matchTime colours and
        // the score uses the imported score colours.
        Text(
            text = if (isMb) time ?: "" else score,
            modifier = Modifier.padding(bottom = UiHelper.scaledDp(0.5f)),
            color = LocalThemeColors.current.run { if (isMb) matchTimeText else ScoreText },
            fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3.2f)),
            fontFamily = fontFamilyOf("regular"),
            textAlign = TextAlign.Center,
        )
    }
}


/**
 * Wraps the tournament dropdown in a surface sized to 0.546 of the screen via
 * UiHelper.screenFraction. The menu box only toggles the expanded flag, while
 * TournamentDropdownContent3 gets that flag, the view model and the tournament list with null
 * entries removed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeekSelector(
    config: Config = Config(),
    viewModel: LiveScoreViewModel,
    tournaments: List<Tournament?>
) {
    // rememberSaveable keeps the open or closed state across configuration changes such as
    // rotation.
    val expanded = rememberSaveable { mutableStateOf(false) }

    Box {
        Surface(
            modifier = Modifier
                .width(UiHelper.screenFraction(0.546f))
                .wrapContentHeight(),
            color = LocalThemeColors.current.selectorBackground,
        ) {
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = {
                    expanded.value = !expanded.value
                }
            ) {
                TournamentDropdownContent3(
                    expanded,
                    viewModel,
                    tournaments.filterNotNull(),
                )
            }
        }
    }


}




/**
 * Wraps the group dropdown in a surface sized to 0.27 of the screen via UiHelper.screenFraction.
 * Together with WeekSelector's 0.546 this fills the SpaceBetween row. The menu box toggles the
 * saveable expanded flag on each expand request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupSelector(
    viewModel: LiveScoreViewModel,
    config: Config = Config(),
) {
    val expanded = rememberSaveable { mutableStateOf(false) }

    Box {
        Surface(
            modifier = Modifier
                .width(UiHelper.screenFraction(0.27f))
                .wrapContentHeight(),
            color = LocalThemeColors.current.selectorBackground,
        ) {
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = {
                    expanded.value = !expanded.value
                }
            ) {
                // ExposedDropdownContent returns a function, which is invoked right away with the
                // menu box scope, the current composer and 0.
                ExposedDropdownContent(
                    expanded,
                    viewModel
                )(this, currentComposer, 0)
            }
        }
    }


}
