/*
 * Draws a tournament picker as an exposed dropdown. A full-width header row shows the selected
 * tournament's name and a down arrow. The menu's open flag is read from the shared expanded state,
 * and the item list comes from TournamentMenuContent. The selected name comes from the view model,
 * so choosing a tournament there updates the header on the next recomposition.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.brivotor.core.domain.model.LiveScore
import com.brivotor.core.util.UiHelper
import app.ui.helpers.WidthSpacer
import app.home.viewmodel.LiveScoreViewModel
import com.brivotor.core.R
import app.ui.theme.AppFonts
import app.ui.theme.LocalAppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.TournamentDropdownContent3(
    expandedState: MutableState<Boolean>,
    viewModel: LiveScoreViewModel,
    tournaments: List<LiveScore.Tournament>
) {
    val verticalAlignmentCenterVertically = Alignment.CenterVertically
    // menuAnchor makes this row the anchor the menu lines up with. Padding scales with screen
    // width: 1.25% vertically and 2.5% horizontally. SpaceBetween pushes the text and arrow to
    // opposite ends.
    Row(
        modifier = Modifier.fillMaxWidth().menuAnchor()
            .padding(
                vertical = UiHelper.percentWidthToDp(1.25f),
                horizontal = UiHelper.percentWidthToDp(2.5f)
            ),
        verticalAlignment = verticalAlignmentCenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // A null tournament name falls back to the bundled string resource. Weight 1f gives the
        // text all width left after the spacer and the 3.2% arrow, so a long name scrolls as a
        // single-line marquee instead of pushing the arrow away.
        Text(
            text = viewModel.selectedTournament.value.name ?: stringResource(R.string.super_lig),
            modifier = Modifier.weight(1f).basicMarquee(),
            color = LocalAppColors.current.primaryText,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.5f)),
            fontFamily = AppFonts.fontFamily("bold"),
            overflow = TextOverflow.Visible,
            maxLines = 1,
        )

        WidthSpacer(1.25f, Modifier)

        Image(
            painter = painterResource(R.drawable.live_score_down),
            contentDescription = "",
            modifier = Modifier.size(UiHelper.percentWidthToDp(3.2f)),
            colorFilter = ColorFilter.tint(LocalAppColors.current.primaryText),
        )
    }
    // The menu's width is 50 scaled dp, not the anchor's width. Its dismiss callback is remembered
    // per expanded state, so it is only rebuilt when a different state object is passed in.
    ExposedDropdownMenu(
        expanded = expandedState.value,
        onDismissRequest = remember(expandedState) { ToggleOrCopyAction(expandedState, 2) },
        modifier = Modifier.width(UiHelper.scaledDp(50f))
            .background(LocalAppColors.current.dropdownBackground, RectangleShape)
    ) {
        // TournamentMenuContent returns a function that is called with this menu's column scope to
        // emit the items.
        TournamentMenuContent(expandedState, viewModel, tournaments)(this)
    }
}
