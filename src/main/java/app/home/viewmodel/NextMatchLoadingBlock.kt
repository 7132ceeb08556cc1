/*
 * Used as the onStart callback, it marks next match as Loading.
 */
package app.home.viewmodel

import app.menu.Result

class NextMatchLoadingBlock(val viewModel: LiveScoreViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.setNextMatchLoadState(Result.Loading)
    }
}
