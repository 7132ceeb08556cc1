package app.home.viewmodel

import app.menu.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches only when collector is not Result.Idle; null data leaves the current list as it is.
 */
suspend fun ExchangeGraphicsFetch(viewModel: ExchangeGraphicsViewModel) {
    if (viewModel.collector.value != Result.Idle) {  // skip while the collector is idle
        viewModel.createRequest(
            builder = viewModel.repo.fetchExchangeGraphics(
                exchangeId = viewModel.exchangeId
            ).flowOn(Dispatchers.IO),
            onSuccess = { result ->
                result.data?.let { graphics ->
                    viewModel.exchangeGraphicsList.clear()
                    // Refilled in place so observers keep the same list.
                    viewModel.exchangeGraphicsList.addAll(graphics)
                }
            }
        )
    }
}
