/*
 * Refetches exchange data through the view model's repository on the IO dispatcher, passing a
 * success to ExchangeDataCollector, but skips entirely while the request state is Result.Idle.
 */
package app.home.viewmodel

import app.menu.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ExchangeRefreshAction(
    private val viewModel: ExchangeViewModel
) {

    fun run() {
        if (viewModel.requestState.value != Result.Idle) {
            viewModel.fetch(
                request = viewModel.repo.getExchange(viewModel.apiPath).flowOn(Dispatchers.IO),
                onSuccess = { ExchangeDataCollector(viewModel, it) }
            )
        }
    }

}
