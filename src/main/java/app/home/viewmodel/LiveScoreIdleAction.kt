/*
 * Suspend callable that, when invoked, sets the matches load state to Idle.
 */
package app.home.viewmodel

import app.menu.Result

class LiveScoreIdleAction(
    private val viewModel: LiveScoreViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.setMatchesLoadState(Result.Idle)
    }
}
