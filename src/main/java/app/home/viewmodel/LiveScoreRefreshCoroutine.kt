package app.home.viewmodel

import kotlinx.coroutines.CoroutineScope

// Runs on each tick of the live score refresh timer.
class LiveScoreRefreshCoroutine(
    private val viewModel: LiveScoreViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes null on every tick, whatever week was set before.
        viewModel.onTournamentChanged(null)
    }
}
