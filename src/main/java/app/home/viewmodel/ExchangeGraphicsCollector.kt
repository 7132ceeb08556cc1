/*
 * Checks the result's data and status flag, then either replaces the view model's exchange
 * graphics list or posts an error message naming the failure cause.
 */
package app.home.viewmodel

import com.brivotor.core.domain.model.ExchangeGraphicsData
import app.config2.ErrorMessages
import app.menu.Result as ApiResult

/**
 * Applies a successful exchange graphics result to the ViewModel, or posts why it could not.
 */
class ExchangeGraphicsCollector(
    private val viewModel: ExchangeGraphicsViewModel,
) : suspend (ApiResult.Success<*>) -> Unit {
    override suspend fun invoke(value: ApiResult.Success<*>) {
        // The cast is nullable, so null data counts as failure. A null or false status fails as
        // well.
        val data = value.data as ExchangeGraphicsData?
        val isSuccess = if (data != null) data.status == true else false
        val viewModel = this.viewModel
        if (isSuccess) {
            val exchangeGraphics = (value.data as ExchangeGraphicsData).exchangeGraphics
            if (exchangeGraphics != null) {
                val list = viewModel.exchangeGraphicsList
                // Clearing before adding replaces the list as a whole, so an empty result leaves
                // the list empty.
                list.clear()
                list.addAll(exchangeGraphics)
            } else {
                viewModel.postMessage(ErrorMessages.errorExchange + " Result Data Null")
            }
        } else {
            viewModel.postMessage(ErrorMessages.errorExchange + " Result Status false")
        }
    }

}
