package app.home.viewmodel

import common.Result

/**
 * onStart for the next-match request: marks that section Loading.
 */
class NextMatchLoadingBlock(val viewModel: LiveScoreViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.setNextMatchLoadState(Result.Loading)
    }
}
