package app.home.viewmodel

import state.Result

class LiveScoreIdleAction(
    private val viewModel: LiveScoreViewModel,
) {
    /**
     * Only resets the matches load state to Idle.
     */
    suspend operator fun invoke() {
        viewModel.setMatchesLoadState(Result.Idle)
    }
}
