/*
 * Draws a themed next-match card from the widget config and the view model's state.
 * TemplateNextMatch reads nextMatchView and nextMatchLoadState from the Hilt view model, so the
 * card recomposes when either changes. The load is started by the LaunchedEffect at the end, which
 * runs NextMatchLoader for the current match id. MatchStatusLine is a separate small badge that
 * shows either a kickoff time or a score for a match.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.NextMatchModel
import com.brivotor.core.util.UiHelper.applyThemeBackground as background
import com.brivotor.core.util.UiHelper.dayOfWeekName as calendarLabel
import com.brivotor.core.util.UiHelper.dpToSp
import com.brivotor.core.util.UiHelper.applyPadding as padding
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.getThemeColor as themeColor
import com.brivotor.core.util.quarterUnitsToDp as toDp
import app.menu.Result as RequestState
import java.util.Locale
import app.ui.skeleton.ThemedSurface
import components.ConfigCell
import app.home.viewmodel.LiveScoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import palette.DividerColor
import palette.ScoreBoxColor
import palette.ScoreTextColor
import app.ui.theme.LocalAppColors
import app.ui.theme.fontFamilyOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Composable
fun TemplateNextMatch(data: Data) {
    val config = data.config
    val matchId = data.nextMatch?.matchId
    // Both values are required. When either is null nothing is drawn and no load starts, because
    // the LaunchedEffect below is never reached.
    if (config == null || matchId == null) return
    val viewModel: LiveScoreViewModel = hiltViewModel()
    ThemedSurface(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                config.widget.bgColorDark,
                config.widget.bgColorLight
            )
            .padding(config.widget.padding))
    {
        Box(
            modifier = Modifier
                .background(config.cell.bgColorDark, config.cell.bgColorLight)
                .clip(RoundedCornerShape(toDp(config.cell.radius)))
        ) {
            // Until the view model publishes a match, the column is skipped and only the
            // ConfigCell below is shown inside the cell.
            val match = viewModel.nextMatchView.value
            if (match != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ConfigWidgetContent(config)
                    val calendar = Calendar.getInstance()
                    // take(10) keeps the leading yyyy-MM-dd part of a longer timestamp, so any
                    // time suffix never reaches the parser.
                    val datePart = match.scheduledDate?.take(10)
                    var dateText = ""
                    if (datePart != null) {
                        // An unparsable date leaves the date text empty
                        val date: Date? = try {
                            // Locale.ROOT keeps digit parsing independent of the device locale,
                            // and a null or failed parse falls through to an empty label.
                            SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(datePart)
                        } catch (e: Exception) {
                            null
                        }
                        if (date != null) {
                            calendar.time = date
                            val day = calendar.get(Calendar.DAY_OF_MONTH)
                            // Calendar.MONTH is zero-based, hence the +1. Day and month are
                            // printed without zero padding, so the first day of January reads 1.1
                            // followed by the year.
                            val month = calendar.get(Calendar.MONTH) + 1
                            val year = calendar.get(Calendar.YEAR)
                            val label = calendarLabel(calendar)
                            dateText = "$day.$month.$year $label"
                        }
                    }
                    Text(
                        text = dateText,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(vertical = scaledDp(3f)),
                        color = themeColor(config.date.fontColorDark, config.date.fontColorLight),
                        fontSize = dpToSp(toDp(config.date.fontSize)),
                        fontFamily = fontFamilyOf(config.date.fontType),
                        textAlign = TextAlign.Center
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(scaledDp(0.25f))
                            .background(DividerColor)
                    )
                    // Height follows from width: a 341 dp wide layout is 341 / 8.522727, about 40
                    // dp tall.
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .aspectRatio(8.522727f)
                    ) {
                        NextMatchTeamsContent(remember { mutableStateOf(Unit) }, this, {}, match, config)(currentComposer, 0)
                    }
                }
            }
            // This is drawn whether or not a match is present, and its flag is true only while the
            // load state equals Loading.
            ConfigCell(viewModel.nextMatchLoadState.value == RequestState.Loading)
        }
    }

    // Keyed on matchId, so a later change of matchId restarts the load.
    LaunchedEffect(matchId) {
        // The loader runs in a child coroutine of the effect's scope, so it is cancelled when the
        // effect leaves composition or restarts on a new matchId.
        launch(Dispatchers.IO) { NextMatchLoader(viewModel, matchId) }
    }
}

@Composable
fun MatchStatusLine(match: NextMatchModel.Match) {
    // A matchTime of exactly "MB" switches the badge to time mode with highlight colours. Any
    // other value, including null, shows the score.
    val isMB = match.matchTime == "MB"
    val time = try {
        // Characters 11 to 15 are the HH:mm part of a yyyy-MM-ddTHH:mm timestamp. A string shorter
        // than 16 characters makes substring throw, which is caught and yields an empty time.
        match.scheduledDate?.substring(11, 16) ?: ""
    } catch (e: Exception) {
        ""
    }
    val colors = LocalAppColors.current
    // RoundedCornerShape(25) rounds each corner by 25 percent of the badge size, and the width is
    // fixed whatever the text length.
    Box(
        modifier = Modifier
            .width(scaledDp(11f))
            .background(
                if (isMB) colors.highlightBackground else ScoreBoxColor,
                RoundedCornerShape(25)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (isMB)
                time
            else "${match.homeScore ?: ""}-${match.awayScore ?: ""}",
            modifier = Modifier.padding(bottom = scaledDp(0.5f)),
            color = if (isMB) colors.highlightText else ScoreTextColor,
            fontSize = dpToSp(scaledDp(3.2f)),
            fontFamily = fontFamilyOf("regular"),
            textAlign = TextAlign.Center
        )
    }
}
