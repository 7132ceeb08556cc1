/*
 * Sends a POST for the page at url with the given headers on the IO dispatcher, logs the request
 * URL and emits exactly one Result. The class is itself a suspending function of a FlowCollector,
 * so an instance can be passed straight to flow(...) as its block.
 */
package app.repository

import app.menu.Result
import app.ui.skeleton.LogEntry
import com.brivotor.core.domain.model.PageData
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FetchPageDataPostFlow(private val repository: MainRepository, private val url: String, private val headers: Map<String, String>) :
    suspend (FlowCollector<Result<PageData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<PageData>>) {
        val result = try {
            val response = withContext(Dispatchers.IO) {
                repository.apiHelper.postPage(url, headers)
            }
            // Logging happens before the status check, so failed requests are recorded in the
            // shared tracks list too.
            PlaybackUiState.tracks.add(
                LogEntry(
                    response.raw().request.url.toString(), response.raw().request.url.toString()
                )
            )
            if (!response.raw().isSuccessful || response.body() == null)
                Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
            else Result.Success(response.body()!!)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { e.printStackTrace() }
            Result.Error("message ${e.message}")
        }

        // The emit sits outside the try, so an exception thrown by the collector is not turned
        // into an Error.
        collector.emit(result)
    }
}
