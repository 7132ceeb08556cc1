/*
 * Renders a team's player roster as a themed, rounded widget. TemplateFullTeamPlayers checks the
 * incoming Data, asks LiveScoreViewModel to fetch players for the team and tournament, and then
 * reads the view model's player list and load state. PlayersList turns that list into a scrolling
 * column with a height cap. PlayerItem lays out one row with the jersey number, name, position and
 * a divider. Backgrounds come from the config's dark and light color pairs through getThemeColor,
 * and text colors come from LocalThemeColors.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.TeamPlayers
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.UiHelper.applyPadding
import com.brivotor.core.util.UiHelper.applyThemeBackground
import components.ConfigCell
import app.ui.skeleton.ThemedSurface
import app.home.viewmodel.LiveScoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.menu.Result as ResultState
import app.ui.theme.LocalThemeColors
import app.ui.theme.fontWeightFromName

@Composable
fun PlayersList(
    teamPlayersList: List<TeamPlayers.PlayersWidget.Player>,
    config: Config
) {
    // The height cap is 80% of what UiHelper.screenHeight() returns, taken as dp. If that is 800,
    // the list stops growing at 640 dp and scrolls after that.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                max = (UiHelper.screenHeight() * 0.8f).dp
            )
            .background(
                color = getThemeColor(
                    config.cell.bgColorDark,
                    config.cell.bgColorLight
                )
            )
    ) {
        // Each player becomes one PlayerItem row, composed lazily as it scrolls into view.
        items(teamPlayersList) { player ->
            if (player != null) {
                PlayerItem(player = player, config = config)
            }
        }
    }
}

@Composable
fun PlayerItem(
    player: TeamPlayers.PlayersWidget.Player,
    config: Config
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = getThemeColor(
                    config.cell.bgColorDark,
                    config.cell.bgColorLight
                )
            )
            .padding(
                top = UiHelper.scaledSize(4f).dp
            )
    ) {
        // The name is anchored to both the number and the position, and the divider hangs below
        // the number.
        val (numberRef, nameRef, positionRef, dividerRef) = createRefs()

        // The number is right-aligned inside a minimum width, so numbers narrower than that width
        // end at the same x and the names after them start in line.
        Text(
            text = player.jerseyNumber.toString(),
            color = LocalThemeColors.current.textColor,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(4f)),
            fontFamily = fontWeightFromName("regular"),
            textAlign = TextAlign.Right,
            modifier = Modifier
                .constrainAs(numberRef) {
                    start.linkTo(parent.start, margin = UiHelper.scaledSize(4f).dp)
                    top.linkTo(parent.top)
                }
                .widthIn(
                    min = UiHelper.scaledSize(5f).dp
                )
        )
        Text(
            text = player.name ?: "",
            color = LocalThemeColors.current.textColor,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(4f)),
            fontFamily = fontWeightFromName("bold"),
            textAlign = TextAlign.Left,
            modifier = Modifier.constrainAs(nameRef) {
                // The name fills the space between the number and the position. A long name wraps
                // inside that span instead of running into the position.
                start.linkTo(numberRef.end, margin = UiHelper.scaledSize(3f).dp)
                end.linkTo(positionRef.start)
                width = Dimension.fillToConstraints
                top.linkTo(parent.top)
            }
        )
        Text(
            text = player.position ?: "",
            color = LocalThemeColors.current.secondaryTextColor,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(4f)),
            fontFamily = fontWeightFromName("regular"),
            textAlign = TextAlign.Right,
            modifier = Modifier.constrainAs(positionRef) {
                end.linkTo(parent.end, margin = UiHelper.scaledSize(4f).dp)
                top.linkTo(parent.top)
            }
        )
        // The divider uses the widget background color, not the cell color, so it shows as a thin
        // line between rows.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    UiHelper.scaledSize(0.25f).dp
                )
                .background(
                    color = getThemeColor(
                        config.widget.bgColorDark,
                        config.widget.bgColorLight
                    )
                )
                .constrainAs(dividerRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // The divider's top follows the number text, so the row's height is the
                    // number's height plus this margin plus the divider's own height.
                    top.linkTo(numberRef.bottom, margin = UiHelper.scaledSize(4f).dp)
                }
        )
    }
}

@Composable
fun TemplateFullTeamPlayers(
    data: Data,
) {
    val viewModel: LiveScoreViewModel = hiltViewModel()
    val config = data.config ?: return
    // Nothing is drawn when either id is missing or the data is marked inactive. A null isActive
    // still counts as active, because only false is rejected.
    if (data.liveScore?.teamId == null || data.liveScore?.tournamentId == null || (data.isActive == false)) return
    val teamId = data.liveScore?.teamId!!
    val tournamentId = data.liveScore?.tournamentId!!

    // Keying on both ids reruns the fetch only when the team or tournament changes, not on every
    // recomposition. A key change cancels the previous coroutine, including the IO child it
    // launched.
    LaunchedEffect(teamId, tournamentId) {
        launch(Dispatchers.IO) {
            val liveScore = data.liveScore!!
            // The request is made only when showPlayers is exactly true. If it is null or false,
            // the view model gets no request from this widget.
            if (liveScore.showPlayers == true) {
                // Fallback ids are used when the live score carries none
                viewModel.getTeamPlayers(
                    liveScore.tournamentId ?: 52,
                    liveScore.teamId ?: 3052
                )
            }
        }
    }

    ThemedSurface(
        modifier = Modifier
            .fillMaxWidth()
            .applyThemeBackground(
                config.widget.bgColorDark,
                config.widget.bgColorLight
            )
            .applyPadding(config.widget.padding),
        content = {
            Box(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            UiHelper.quarterUnitsToDp(
                                data.config!!.cell.radius
                            )
                        )
                    )
            ) {
                // The header and the list appear only once the view model holds at least one
                // player. ConfigCell is composed in every case, below them.
                if (viewModel.teamPlayers.isNotEmpty()) Column {
                    ConfigWidgetContent(config)
                    PlayersList(
                        teamPlayersList = viewModel.teamPlayers,
                        config = config
                    )
                }
                // The cell is shown as loading while the players load state equals
                // ResultState.Idle. Any other state passes false.
                ConfigCell(
                    isLoading = viewModel.playersLoadState.value == ResultState.Idle
                )
            }
        }
    )
}
