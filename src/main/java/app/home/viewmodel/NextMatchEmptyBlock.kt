/*
 * Used as the onEmpty callback, it marks next match as Idle.
 */
package app.home.viewmodel

import app.menu.Result

class NextMatchEmptyBlock(val viewModel: LiveScoreViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.setNextMatchLoadState(Result.Idle)
    }
}
