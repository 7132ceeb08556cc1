package app.home.viewmodel

import state.Result

class LiveScoreLoadingAction(
    private val viewModel: LiveScoreViewModel,
) {
    /**
     * Only marks the matches request as Loading.
     */
    suspend operator fun invoke() {
        viewModel.setMatchesLoadState(Result.Loading)
    }
}
