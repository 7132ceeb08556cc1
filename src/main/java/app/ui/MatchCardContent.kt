/*
 * Lays out one match row inside a caller-supplied ConstraintLayout scope. The score or status box
 * is centred in the parent, and both team rows are anchored to it. The home row sits against its
 * left edge and the away row against its right, each centred vertically on the box. Each team row
 * shows a name and a logo loaded through Coil. All sizes are percentages of the screen width, so
 * the row scales with the device.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.brivotor.core.domain.model.Fixture
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.percentWidthToDp
import app.ui.theme.ThemeColors
import app.ui.theme.AppFonts
import coil.compose.rememberAsyncImagePainter as rememberLogoPainter

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MatchCardContent(
    scope: MutableState<Unit>,
    transitionScope: ConstraintLayoutScope,
    onShareClick: () -> Unit,
    match: Fixture.FixtureData.Match
) {
    // Writing the tracker makes its readers recompose together with this content
    scope.value = Unit
    // Clearing the scope first means createRefs returns the same refs on every recomposition
    // instead of allocating new ones.
    transitionScope.reset()

    // Only the score ref is constrained to the parent; the two team refs are positioned relative
    // to it.
    val (homeTeamRef, scoreRef, awayTeamRef) = transitionScope.createRefs()

    with(transitionScope) {
        Row(
            modifier = Modifier.constrainAs(homeTeamRef) {
                // Linking the end to the score's start makes the home row grow leftward from the
                // score. The top and bottom links centre it vertically on the score box.
                end.linkTo(scoreRef.start)
                top.linkTo(scoreRef.top)
                bottom.linkTo(scoreRef.bottom)
            },
            horizontalArrangement = Arrangement.spacedBy(2.0f.percentWidthToDp()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null name becomes empty text. The fixed 31% width gives the marquee a bound to
            // scroll within, and End alignment keeps short names beside the logo.
            Text(
                text = match.homeTeamName ?: "",
                modifier = Modifier
                    .width(31.0f.percentWidthToDp())
                    .basicMarquee(),
                color = ThemeColors.current.textColor,
                fontSize = 3.5f.percentWidthToDp().dpToSp(),
                fontFamily = AppFonts.fontWeightFromName("regular"),
                textAlign = TextAlign.End,
                maxLines = 1
            )

            Image(
                painter = rememberLogoPainter(match.homeTeamLogo),
                contentDescription = "homeTeamLogo",
                modifier = Modifier
                    .size(5.0f.percentWidthToDp())
            )
        }

        // Because both rows hang off this box, moving it shifts the whole row.
        Box(
            modifier = Modifier.constrainAs(scoreRef) {
                centerTo(parent)
            }
        ) {
            MatchStatus(match)
        }


        Row(
            modifier = Modifier.constrainAs(awayTeamRef) {
                start.linkTo(scoreRef.end)
                top.linkTo(scoreRef.top)
                bottom.linkTo(scoreRef.bottom)
            },
            horizontalArrangement = Arrangement.spacedBy(2.0f.percentWidthToDp()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberLogoPainter(match.awayTeamLogo),
                contentDescription = "awayTeamLogo",
                modifier = Modifier
                    .size(5.0f.percentWidthToDp())
            )

            // Without a textAlign, the away name uses start alignment. This mirrors the
            // End-aligned home name, so both names hug their logos.
            Text(
                text = match.awayTeamName ?: "",
                modifier = Modifier
                    .width(31.0f.percentWidthToDp())
                    .basicMarquee(),
                color = ThemeColors.current.textColor,
                fontSize = 3.5f.percentWidthToDp().dpToSp(),
                fontFamily = AppFonts.fontWeightFromName("regular"),
                maxLines = 1
            )
        }
    }


}
