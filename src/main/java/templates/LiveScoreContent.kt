/*
 * Builds the live-score body as TournamentList over the score's tournaments, followed by a
 * ContentCard whose content comes from liveScoreCardContent with the same state.
 */
package templates

import androidx.compose.runtime.Composable

import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.LiveScore

import components.ContentCard
import state.LiveScoreState

internal fun liveScoreContent(
    liveScore: LiveScore,
    state: LiveScoreState,
    config: Config
): @Composable () -> Unit = {
    val tournaments: List<LiveScore.Tournament> = liveScore.tournaments
    TournamentList(config, state, tournaments)
    ContentCard(content = liveScoreCardContent(state))
}
