/*
 * Returns a composable that shows the tournament name on one line in the theme's tournament name
 * colour, using the regular font at 3.5 scaled units converted to sp. Only a null name falls back
 * to the super_lig string, and an empty name shows nothing.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.brivotor.core.domain.model.LiveScore
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.scaledDp
import com.brivotor.core.R
import app.ui.theme.LocalAppColors
import app.ui.theme.fontFamilyOf

fun TournamentNameText(
    tournament: LiveScore.Tournament,
): @Composable () -> Unit = {
    val name = tournament.name
    val s = name ?: stringResource(R.string.super_lig)

    Text(
        text = s,
        color = LocalAppColors.current.tournamentNameColor,
        fontSize = dpToSp(
            scaledDp(3.5f)
        ),
        fontFamily = fontFamilyOf("regular"),
        overflow = TextOverflow.Visible,
        maxLines = 1
    )
}
