/*
 * Suspend callable that, when invoked, sets the matches load state to Loading.
 */
package app.home.viewmodel

import app.menu.Result

class LiveScoreLoadingAction(
    private val viewModel: LiveScoreViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.setMatchesLoadState(Result.Loading)
    }
}
