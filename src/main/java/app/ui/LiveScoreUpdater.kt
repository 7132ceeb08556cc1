/*
 * Logs a debug message, then tells the live-score view model the tournament changed, passing the
 * current progress value from the shared globals UI state.
 */
package app.ui

import com.brivotor.core.util.logDebug
import app.menu.GlobalsViewModel
import app.home.viewmodel.LiveScoreViewModel
import kotlinx.coroutines.CoroutineScope

class LiveScoreUpdater(
    private val viewModel: LiveScoreViewModel,
    private val globals: GlobalsViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        logDebug("liveScoreTest launched update")
        viewModel.onTournamentChanged(globals.uiState.progress.intValue)
    }
}
