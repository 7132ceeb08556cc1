package app.home.viewmodel

import app.menu.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches only when requestState is not Result.Idle; ExchangeGraphicsCollector applies the result.
 */
suspend fun ExchangeGraphicsFetch(viewModel: ExchangeGraphicsViewModel) {
    if (viewModel.requestState.value != Result.Idle) {  // skip while the request state is idle
        viewModel.createRequest(
            builder = viewModel.repo.fetchExchangeGraphics(
                exchangeId = viewModel.exchangeId
            ).flowOn(Dispatchers.IO),
            onSuccess = ExchangeGraphicsCollector(viewModel)
        )
    }
}
