/*
 * Lays out one match line inside a ConstraintLayout scope the caller supplies. The score or status
 * box is centred in the parent, and the home and away rows are pinned to its left and right edges.
 * Each composition writes the requester state, clears the scope, then creates three fresh
 * references. A null match turns every name and score into empty text.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter as rememberLogoPainter
import palette.ScoreTextColor
import app.ui.theme.AppFonts
import app.ui.theme.LocalThemeColors
import com.brivotor.core.domain.model.Fixture
import com.brivotor.core.util.UiHelper

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MatchScoreRow(
    remeasureRequester: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    showScore: Boolean,
    match: Fixture.FixtureData.Match?,
    statusText: String
) {
    remeasureRequester.value = Unit
    // Clears references from the previous composition so that createRefs below hands out the same
    // ids again instead of new ones on every recomposition.
    scope.reset()
    with(scope) {
        val (homeRef, scoreRef, awayRef) = createRefs()
        val colors = LocalThemeColors.current
        // With a null match and showScore true, the centre box reads just "-". With scores "2" and
        // "1", it reads "2-1".
        val homeTeamName = match?.homeTeamName ?: ""
        val homeScore = match?.homeScore ?: ""
        val awayScore = match?.awayScore ?: ""
        val awayTeamName = match?.awayTeamName ?: ""
        // The score is only shown once the match has one; otherwise the status text is shown
        val scoreText = if (!showScore) statusText else "$homeScore-$awayScore"
        Row(
            modifier = Modifier
                .constrainAs(homeRef) {
                    // The home row hangs off the left edge of the centred box, so it grows
                    // leftward whatever the name length.
                    end.linkTo(scoreRef.start)
                    centerVerticallyTo(scoreRef)
                },
            horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledSize(1f).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed width plus basicMarquee keeps a long name on one line by scrolling it. End
            // alignment keeps a short name beside the logo.
            Text(
                text = homeTeamName,
                modifier = Modifier
                    .width(UiHelper.scaledSize(30f).dp)
                    .basicMarquee(),
                color = colors.matchTeamName,
                fontSize = UiHelper.toSp(UiHelper.scaledSize(3.5f)),
                fontFamily = AppFonts.fontFamilyFromName("regular"),
                textAlign = TextAlign.End,
                maxLines = 1
            )
            Image(
                painter = rememberLogoPainter(match?.homeTeamLogo),
                contentDescription = "homeTeamLogo",
                modifier = Modifier
                    .size(UiHelper.scaledSize(5f).dp)
            )
        }
        // The fixed width keeps both team rows at a constant distance from the centre, whatever
        // the score text. The background uses the same showScore test as the text.
        Box(
            modifier = Modifier
                .width(UiHelper.scaledSize(11f).dp)
                .background(
                    if (!showScore) colors.matchTimeBackground else colors.matchScoreBackground,
                    RoundedCornerShape(15)
                )
                .constrainAs(scoreRef) {
                    centerTo(parent)
                },
            contentAlignment = Alignment.Center
        ) {
            // The colour follows showScore as well: the theme's time colour for status text, and
            // the fixed ScoreTextColor for a score.
            Text(
                text = scoreText,
                modifier = Modifier
                    .padding(bottom = UiHelper.scaledSize(0.5f).dp),
                color = if (!showScore) colors.matchTimeText else ScoreTextColor,
                fontSize = UiHelper.toSp(UiHelper.scaledSize(3.2f)),
                fontFamily = AppFonts.fontFamilyFromName("regular")
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(awayRef) {
                    // Mirror of the home row: it is anchored to the box's right edge, with the
                    // logo first and the name after it.
                    start.linkTo(scoreRef.end)
                    centerVerticallyTo(scoreRef)
                },
            horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledSize(1f).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberLogoPainter(match?.awayTeamLogo),
                contentDescription = "awayTeamLogo",
                modifier = Modifier
                    .size(UiHelper.scaledSize(5f).dp)
            )
            Box {
                // With no textAlign, the name starts at the logo side, mirroring the End alignment
                // of the home name.
                Text(
                    text = awayTeamName,
                    modifier = Modifier
                        .width(UiHelper.scaledSize(30f).dp)
                        .basicMarquee(),
                    color = colors.matchTeamName,
                    fontSize = UiHelper.toSp(UiHelper.scaledSize(3.5f)),
                    fontFamily = AppFonts.fontFamilyFromName("regular"),
                    maxLines = 1
                )
            }
        }
    }
}
