/*
 * Draws a tournament's name in the regular app font, at 3.5% of the width converted to sp. Its
 * color is the primary text color of the LocalAppColors read from the composer. Work is skipped
 * when the changed flags' low two bits equal 2 and the composer is skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.LiveScore
import com.brivotor.core.util.UiHelper
import com.brivotor.core.R
import app.ui.theme.AppColors
import app.ui.theme.LocalAppColors
import app.ui.theme.appFontFamily

public class TournamentNameText2(
    public val tournament: LiveScore.Tournament,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) != 2 || !composer.skipping) {
            val name = tournament.name
            // The replace group brackets the resource lookup, which runs only when the name is
            // null. This way the group keyed 2113091709 is opened and closed in either case.
            composer.startReplaceGroup(2113091709)
            val tournamentName = name ?: a2.g_2.Y(R.string.super_lig, composer)
            composer.endReplaceGroup()
            i1.qb_2.b(
                tournamentName,
                null,
                (composer.consume(LocalAppColors) as AppColors).primaryText,
                UiHelper.dpToSp(UiHelper.percentWidthToDp(3.5f)),
                null,
                appFontFamily("regular"),
                0L,
                null,
                0L,
                3,
                false,
                1,
                0,
                null,
                null,
                composer,
                0,
                3120,
                120754,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
