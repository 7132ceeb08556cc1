/*
 * Composes the group filter for the live score's tournaments, then a themed surface holding
 * TournamentFooterContent. Both receive the same LiveScoreViewModel, passed in as onItemClick.
 * Nothing is composed when the low two changed bits equal 2 and the composer allows skipping.
 */
package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.LiveScore
import app.home.viewmodel.LiveScoreViewModel
import surfaces.ThemedSurfaces

class TournamentListContent2(
    val liveScore: LiveScore,
    val onItemClick: LiveScoreViewModel,
    val config: Config,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            LiveScoreWidgetsKt.showGroupFilter(
                0,
                composer,
                config,
                onItemClick,
                liveScore.tournaments
            )

            ThemedSurfaces.themedSurface(
                null, 0L, s1.e_2.b(-119352906, TournamentFooterContent(onItemClick), composer),
                composer, 384, 3
            )
        }
    }
}
