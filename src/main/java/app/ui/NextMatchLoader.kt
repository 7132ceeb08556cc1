/*
 * Starts the next-match request for one match id. It hands the view model a repository flow,
 * blocks for the loading, empty and result states, and its liveScoreJob as the job key.
 */
package app.ui

import app.home.viewmodel.LiveScoreViewModel
import app.home.viewmodel.NextMatchEmptyBlock
import app.home.viewmodel.NextMatchLoadingBlock
import app.home.viewmodel.NextMatchResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun NextMatchLoader(viewModel: LiveScoreViewModel, matchId: Int?) {
    viewModel.request(
        jobKey = viewModel.liveScoreJob,
        cold = viewModel.repository.getNextMatchFlow(matchId).flowOn(Dispatchers.IO),
        loading = NextMatchLoadingBlock(viewModel),
        empty = NextMatchEmptyBlock(viewModel),
        resultHandler = NextMatchResultHandler(viewModel)
    )
}
