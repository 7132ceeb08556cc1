/*
 * Requests graphics data for one exchange id and emits one Result per invocation. The call runs on
 * the IO dispatcher and its URL is added to the shared tracks log. A null body, a failing status
 * or a thrown exception each becomes Result.Error.
 */
package app.repository

import app.menu.Result
import com.brivotor.core.domain.model.ExchangeGraphicsData
import app.ui.skeleton.LogEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchExchangeGraphics(
    private val repository: MainRepository,
    private val exchangeId: String
) : suspend (FlowCollector<Result<ExchangeGraphicsData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<ExchangeGraphicsData>>) {
        val result: Result<ExchangeGraphicsData> = try {
            val response = withContext(Dispatchers.IO) {
                repository.apiHelper.getExchangeGraphics(exchangeId)
            }
            // Any exception raised while logging is caught below as well, so it also ends as
            // Result.Error.
            response.raw().request.url.let {

               com.brivotor.core.util.PlaybackUiState.Companion.tracks.add(LogEntry(it.toString(), it.toString()))
            }

            if (response.raw().isSuccessful && response.body() != null) {
                Result.Success(response.body())
            } else {
                Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorEmitCoroutine(e)
            }
            // If the exception has no message, this text reads "message null".
            Result.Error("message ${e.message}")
        }
        collector.emit(result)
    }
}
