/*
 * Turns a successful matches response into view model state: a false status records a message and
 * clears the shown matches, a non-empty list replaces the stored matches, and missing data posts a
 * refresh error.
 */
package app.home.viewmodel

import com.brivotor.core.domain.model.CurrentMatches
import app.config2.ErrorMessages
import app.config2.UiStrings
import app.menu.Result

class LiveScoreMatchesCollector(
    private val viewModel: LiveScoreViewModel,
) : suspend (Result.Success<*>) -> Unit {
    override suspend fun invoke(result: Result.Success<*>) {
        // Cleared first so an earlier message does not outlive a good response.
        viewModel.liveMatchState.value = null
        // A null body or null status is not false, so either case takes the else branch.
        if ((result.data as CurrentMatches?)?.status == false) {
            viewModel.liveMatchState.value = (result.data as CurrentMatches?)?.message ?: UiStrings.noMatchFound
            viewModel.currentMatchesView.clear()
            viewModel.postMessage(ErrorMessages.errorRefresh)
        } else {
            (result.data as CurrentMatches?)?.let { it ->
                it.currentMatches?.let {
                    if (it.isEmpty()) {
                        throw IllegalStateException(ErrorMessages.errorRefresh.toString())
                    }
                    viewModel.setMatchesLoadState(Result.Success(null))
                    viewModel.currentMatches.clear()
                    viewModel.currentMatches.addAll(it)
                } ?: run { viewModel.postMessage(ErrorMessages.errorRefresh) }
            } ?: run { viewModel.postMessage(ErrorMessages.errorRefresh) }
        }
    }
}
