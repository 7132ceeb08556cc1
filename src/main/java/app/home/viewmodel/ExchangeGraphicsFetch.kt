package app.home.viewmodel

import app.menu.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches only when requestState is not Result.Idle; null data leaves the current list as it is.
 */
suspend fun ExchangeGraphicsFetch(viewModel: ExchangeGraphicsViewModel) {
    if (viewModel.requestState.value != Result.Idle) {  // skip while the request state is idle
        viewModel.createRequest(
            builder = viewModel.repo.fetchExchangeGraphics(
                exchangeId = viewModel.exchangeId
            ).flowOn(Dispatchers.IO),
            onSuccess = { result ->
                result.data?.exchangeGraphics?.let { graphics ->
                    viewModel.exchangeGraphicsList.clear()
                    // Refilled in place so observers keep the same list.
                    viewModel.exchangeGraphicsList.addAll(graphics)
                }
            }
        )
    }
}
