/*
 * Composable dropdown content: each non-null tournament becomes a DropdownMenuItem whose label
 * comes from TournamentNameText2 and whose click runs a TournamentSelectHandler built with the
 * view model, the tournament and the expanded flag.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.brivotor.core.domain.model.LiveScore
import app.home.viewmodel.LiveScoreViewModel

class TournamentMenuContent(
    val expandedState: MutableState<Boolean>,
    val selectAction: LiveScoreViewModel,
    val tournaments: List<LiveScore.Tournament?>?
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A null list renders nothing; null entries are skipped one at a time below.
        if (tournaments == null) return

        for (t in tournaments) {
            if (t == null) continue

            // The click handler.
            val onClick = remember(expandedState, selectAction, t) {
                // Keyed on all three inputs, so the handler is rebuilt only when one of them
                // changes.
                TournamentSelectHandler(selectAction, 0, t, expandedState)
            }

            DropdownMenuItem(
                onClick = { onClick() },
                text = { TournamentNameText2(t)(currentComposer, 0) }
            )
        }
    }
}
