/*
 * Handles a next match payload. When status is false, it clears nextMatch and fails every section.
 * When a match is present, it marks success and stores the match. Any other payload fails every
 * section and leaves nextMatch unchanged.
 */
package app.home.viewmodel

import app.menu.Result
import app.config2.ErrorMessages

import com.brivotor.core.domain.model.NextMatchModel

class NextMatchResultHandler(val viewModel: LiveScoreViewModel) :
    suspend (Result.Success<NextMatchModel>) -> Unit {
    override suspend fun invoke(result: Result.Success<NextMatchModel>) {
        when {
            result.data?.status == false -> {
                viewModel.nextMatch.value = null
                viewModel.postMessage(ErrorMessages.errorRefresh)
            }
            // A null data object reaches this check, finds no match, and goes to the else branch.
            result.data?.match != null -> {
                viewModel.setNextMatchLoadState(Result.Success(null))
                viewModel.nextMatch.value = null
                viewModel.nextMatch.value = result.data?.match
            }
            else -> {
                viewModel.postMessage(ErrorMessages.errorRefresh)
            }
        }
    }
}
