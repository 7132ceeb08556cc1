/*
 * Renders a league standings table for one tournament inside a themed widget container, with a
 * column-header row, one row per team, and a colour legend for qualification and relegation
 * places. The input Data supplies the widget styling, the team to highlight and the tournament to
 * load. LiveScoreViewModel supplies the standings, the selected group and the load state, which
 * the table reads on each composition. After the first composition a LaunchedEffect asks the view
 * model to load standings for the tournament on the IO dispatcher. A ConfigCell is drawn in the
 * same Box after the table and receives whether the load state is Result.Idle.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper.dpToSp
import com.brivotor.core.util.UiHelper.applyPadding as paddingModifier
import com.brivotor.core.util.UiHelper.percentWidthToDp
import com.brivotor.core.util.quarterUnitsToDp
import com.brivotor.core.util.UiHelper.applyThemeBackground as themeBgModifier
import components.ConfigCell
import app.ui.components.WidgetContainer
import coil.compose.rememberAsyncImagePainter as rememberImagePainter
import app.home.viewmodel.LiveScoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import palette.ChampionsLeagueColor
import palette.ConferenceLeagueColor
import palette.EuropaLeagueColor
import palette.RelegationColor
import app.menu.Result
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AppFonts
import app.ui.theme.LocalAppColors

@Composable
fun TemplateFullStandings(data: Data) {
    // The tournament's own id is preferred; when it is null the first listed tournament's id is
    // used, so a liveScore with tournamentId null and tournaments [7, 9] resolves to 7.
    val tournamentId = data.liveScore?.tournamentId ?: data.liveScore?.tournaments?.firstOrNull()?.id
    val teamId = data.liveScore?.teamId
    // Returning here, before the view model is obtained, means nothing is drawn and no standings
    // load is started when the config, team id or tournament id is missing.
    if (data.config == null || teamId == null || tournamentId == null) return
    val viewModel: LiveScoreViewModel = hiltViewModel()
    // Aspect ratio of the header and of each table row
    val r = remember { 10.416667f }
    // Column headers for the stat values shown in each row
    val titleList = remember { listOf("O", "G", "B", "M", "G", "AV", "P") }
    // Legend entries as label and colour pairs; the colours are the same four that the per-row
    // outcome mapping below assigns, so every coloured strip has a matching legend dot.
    val championshipOrderList = remember {
        listOf(
            Pair("Şampiyonlar Ligi eleme turu katılımcıları", ChampionsLeagueColor),
            Pair("Avrupa Ligi eleme turu katılımcıları", EuropaLeagueColor),
            Pair("Avrupa Konferans Ligi eleme turu katılımcıları", ConferenceLeagueColor),
            Pair("Grupta kalma maçı", RelegationColor)
        )
    }
    // Both colours are read once from the composition local and reused for every header, value and
    // divider below.
    val textColor = LocalAppColors.current.tableText
    val dividerColor = LocalAppColors.current.divider
    WidgetContainer(
        Modifier
            .fillMaxWidth()
            .themeBgModifier(
                data.config.widget.bgColorDark,
                data.config.widget.bgColorLight
            )
            .paddingModifier(data.config.widget.padding)
    ) {
        Box(
            modifier = Modifier.clip(RoundedCornerShape(quarterUnitsToDp(data.config.cell.radius))),
            contentAlignment = Alignment.TopStart
        ) {
            // Group choice: with no selected group the first group's standings are shown;
            // otherwise the group whose name equals the selection is used. A selected name that
            // matches no group leaves the list null.
            val standingList = viewModel.standingsStateView.value
            val standings = standingList?.groups?.find { group -> group?.name == viewModel.selectedGroup.value }
            val standing = if (viewModel.selectedGroup.value == null) {
                viewModel.standingsStateView.value?.groups?.firstOrNull()?.standings
            } else standings?.standings

            // A null or empty list skips the whole table, header and legend included, while the
            // ConfigCell after this block is still drawn.
            if (!standing.isNullOrEmpty()) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = LocalAppColors.current.tableBackground,
                            shape = RectangleShape
                        ),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // ConfigWidgetContent, drawn from the widget config, sits above the column
                    // header row.
                    ConfigWidgetContent(data.config)
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(r),
                        Arrangement.Start,
                        Alignment.CenterVertically
                    ) {
                        // The 0.56 and 0.44 weights match those of the team and value parts of
                        // each row, so the headers line up over the value columns.
                        Spacer(Modifier.weight(0.56f))
                        Row(
                            Modifier
                                .weight(0.44f)
                                .padding(horizontal = percentWidthToDp(2f)),
                            Arrangement.SpaceEvenly,
                            Alignment.Top
                        ) {
                            // There are seven headers for the seven values built per row; a length
                            // mismatch misaligns columns. Only the last header gets the FontWeight.Bold
                            // weight, matching the last value column.
                            titleList.forEachIndexed { index, t ->
                                Text(
                                    t,
                                    Modifier.weight(1f),
                                    textColor,
                                    dpToSp(percentWidthToDp(3.3f)),
                                    fontWeight = if (index == titleList.lastIndex) FontWeight.Bold else null,
                                    fontFamily = AppFonts.fontFamilyFromName("regular"),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                    // Divider one quarter of a percent of the width tall, repeated after every
                    // team row.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(height = percentWidthToDp(0.25f))
                            .background(
                                dividerColor,
                                RectangleShape
                            )
                    )
                    // The rank shown is the list position plus one, so index 0 prints "1"; the
                    // order of the list decides rank and no rank field is read.
                    standing.forEachIndexed { index, standingTeam ->
                        val standingValues =
                            if (standingTeam != null) listOf(
                                standingTeam.played ?: 0,
                                standingTeam.win ?: 0,
                                standingTeam.draw ?: 0,
                                standingTeam.lost ?: 0,
                                standingTeam.goalScored ?: 0,
                                standingTeam.average ?: 0,
                                standingTeam.point ?: 0,
                            ) else emptyList()
                        // Outcome strings must match exactly; any other text, or a null entry,
                        // gives a transparent strip that still takes its width, so names stay
                        // aligned.
                        val championshipStatusColor =
                            when (standingTeam?.currentOutcome) {
                                "Şampiyonlar Ligi Ön Elemeleri" -> ChampionsLeagueColor
                                "Düşme" -> RelegationColor
                                "UEFA Avrupa Ligi Ön Elemeleri" -> EuropaLeagueColor
                                "Konferans Ligi Elemeleri" -> ConferenceLeagueColor
                                else -> Color.Transparent
                            }

                        // The row is highlighted when its team id equals teamId; since teamId is
                        // non-null past the early return, a row whose team id is null is never
                        // highlighted.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(r)
                                .background(
                                    if (standingTeam?.team?.id == teamId) LocalAppColors.current.highlightedRow else Color.Transparent,
                                    RectangleShape
                                ),
                            Arrangement.Start,
                            Alignment.CenterVertically
                        ) {

                            // Left part: the outcome strip, the rank, the logo and the team name.
                            Row(
                                Modifier.weight(0.56f),
                                Arrangement.Start,
                                Alignment.CenterVertically
                            ) {
                                // Outcome strip, one percent of the width wide and full row
                                // height, rounded only on its right corners.
                                Box(
                                    Modifier
                                        .width(percentWidthToDp(1f))
                                        .fillMaxHeight()
                                        .background(
                                            championshipStatusColor, RoundedCornerShape(
                                                topEnd = percentWidthToDp(
                                                    25f,
                                                ), bottomEnd = percentWidthToDp(25f)
                                            )
                                        )
                                )
                                // Fixed widths on the spacers and the rank text keep the logos and
                                // names in one column whatever the rank's digit count.
                                Spacer(Modifier.width(percentWidthToDp(3f)))
                                Text(
                                    (index + 1).toString(),
                                    Modifier.width(percentWidthToDp(4.3f)),
                                    textColor,
                                    dpToSp(percentWidthToDp(3.3f)),
                                    fontFamily = AppFonts.fontFamilyFromName("regular")
                                )

                                Spacer(Modifier.width(percentWidthToDp(2f)))
                                // A null entry passes a null logo to the painter and sets no
                                // content description.
                                Image(
                                    painter = rememberImagePainter(standingTeam?.teamLogo),
                                    contentDescription = null,
                                    modifier = Modifier.size(percentWidthToDp(5f))
                                )
                                Spacer(Modifier.width(percentWidthToDp(1.5f)))

                                // The name fills the width left in the 0.56 part, is kept to one
                                // line, and scrolls with a marquee when it does not fit.
                                Text(
                                    standingTeam?.teamName ?: "",
                                    Modifier
                                        .fillMaxWidth()
                                        .basicMarquee(), textColor, dpToSp(
                                        percentWidthToDp(
                                            3.3f
                                        )
                                    ),
                                    fontFamily = AppFonts.fontFamilyFromName("regular"), maxLines = 1
                                )
                            }

                            // Right part: one equally weighted cell per value, padded like the
                            // header row so each value sits under its header.
                            Row(
                                Modifier
                                    .weight(0.44f)
                                    .padding(horizontal = percentWidthToDp(2f)),
                                Arrangement.SpaceEvenly,
                                Alignment.Top
                            ) {

                                // Null stats are shown as 0, and a null team entry gives an empty
                                // list, so that row shows no values. As with the headers, only the
                                // last value, the points, is bold.
                                standingValues.forEachIndexed { i, r ->
                                    Text(
                                        r.toString(),
                                        Modifier.weight(1f),
                                        textColor,
                                        dpToSp(
                                            percentWidthToDp(3.3f)
                                        ),
                                        fontWeight = if (i == standingValues.lastIndex) FontWeight.Bold else null,
                                        textAlign = TextAlign.Center,
                                        fontFamily = AppFonts.fontFamilyFromName("regular")
                                    )
                                }
                            }

                        }
                        // Divider below each team row, including the last one before the legend.
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(height = percentWidthToDp(0.25f))
                                .background(
                                    dividerColor,
                                    RectangleShape
                                )
                        )
                    }

                    // The legend box has a fixed aspect ratio and does not grow with its four
                    // entries, so longer labels or a larger font can overflow its height.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(2.840909f)
                            .background(LocalAppColors.current.legendBackground, RectangleShape)
                            .padding(
                                horizontal = percentWidthToDp(4f),
                                vertical = percentWidthToDp(3f)
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(percentWidthToDp(2f)),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // One row per legend entry: a round colour dot followed by its label.
                            championshipOrderList.forEach { orderList ->
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(
                                        percentWidthToDp(
                                            2f
                                        )
                                    ), verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(percentWidthToDp(2f))
                                            .background(
                                                orderList.second,
                                                CircleShape
                                            )
                                    )
                                    Text(
                                        orderList.first,
                                        color = LocalAppColors.current.legendText,
                                        fontSize = dpToSp(percentWidthToDp(3.3f)),
                                        fontFamily = AppFonts.fontFamilyFromName("regular")
                                    )
                                }
                            }
                        }
                    }
                }

            }

            // Placed in the same Box after the table, so it draws over the table's top start
            // corner; it receives true only while the standings load state is Result.Idle.
            ConfigCell(
                viewModel.standingsLoadState.value == Result.Idle
            )
        }
    }

    // The Unit key runs this effect once, when the composable enters composition; a later change
    // of tournamentId does not start a new load, and leaving composition cancels the launched
    // coroutine.
    LaunchedEffect(Unit) {
        // loadStandings runs in a child coroutine on the IO dispatcher, so the composition does
        // not wait for it.
        launch(Dispatchers.IO) { viewModel.loadStandings(tournamentId) }
    }
}
