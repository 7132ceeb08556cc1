/*
 * Applies a successful exchange response to ExchangeViewModel. When status is true it resets
 * requestState to an empty success and replaces the exchanges list; a false or null status posts
 * an error message instead.
 */
package app.home.viewmodel

import com.brivotor.core.domain.model.ExchangeData
import app.menu.Result
import app.config2.ErrorMessages

suspend fun ExchangeDataCollector(
    viewModel: ExchangeViewModel,
    result: Result.Success<ExchangeData>
) {
    if (result.data?.status == true) {
        viewModel.requestState.value = Result.Success(null)
        result.data?.exchange?.let { newExchangeList ->
            if (newExchangeList.isNotEmpty()) {
                val newExchanges = newExchangeList.toList()
                viewModel.exchanges.let { list ->
                    list.clear()
                    list.addAll(newExchanges)
                }
            }
        } ?: run {
            viewModel.postMessage(ErrorMessages.errorApiNull + " Result Data Null")
        }
    } else {
        viewModel.postMessage(ErrorMessages.errorApiNull + " Result Status false")
    }

}
