/*
 * Requests exchange data for one id and emits a single Result. On the way it logs the request URL,
 * turns HTTP failures into an error string and reports thrown exceptions through
 * ErrorEmitCoroutine.
 */
package app.repository

import app.menu.Result
import com.brivotor.core.domain.model.ExchangeData
import app.ui.skeleton.LogEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchExchange(
    private val repository: MainRepository,
    private val exchangeId: String
) : suspend (FlowCollector<Result<ExchangeData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<ExchangeData>>) {
        val result: Result<ExchangeData> = try {
            val response = withContext(Dispatchers.IO) {
                repository.apiHelper.getExchangeData(exchangeId)
            }
            // The URL is logged for every response that arrives, including failing statuses, but
            // not when the call throws.
            response.raw().request.url.let {

               com.brivotor.core.util.PlaybackUiState.Companion.tracks.add(LogEntry(it.toString(), it.toString()))
            }
            // Both checks are needed: a successful status with a null body still becomes
            // Result.Error.
            if (response.raw().isSuccessful && response.body() != null) {
                Result.Success(response.body())
            } else {
                Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
            }
        } catch (e: Exception) {
            // The exception is first handed to ErrorEmitCoroutine on the Main dispatcher. The
            // Error result is built only after that returns.
            withContext(Dispatchers.Main) {
                ErrorEmitCoroutine(e)
            }
            Result.Error("message ${e.message}")
        }
        collector.emit(result)
    }
}
