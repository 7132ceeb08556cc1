/*
 * Composes the live match list for liveScore.tournaments through
 * LiveScoreWidgets.showCurrentMatches, then a ScreenStateSurface whose content is a
 * TournamentFooterContent built with the same view model. The whole body is skipped when the low
 * two bits of changed equal 2 and the composer is skipping.
 */
package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.LiveScore
import app.home.viewmodel.LiveScoreViewModel
import widgets.ScreenStateSurface

class TournamentList(
    @JvmField val liveScore: LiveScore,
    @JvmField val onClick: LiveScoreViewModel,
    @JvmField val config: Config
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            val tournaments = liveScore.tournaments
            LiveScoreWidgets.showCurrentMatches(0, composer, config, onClick, tournaments)

            ScreenStateSurface(null, 0L, s1.e_2.b(-1681596073, TournamentFooterContent(onClick), composer), composer, 384, 3)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
