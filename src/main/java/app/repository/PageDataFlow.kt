/*
 * Runs as the body of a flow of results. The request runs on the IO dispatcher, its URL is logged
 * into PlaybackUiState.tracks, and the reply or the thrown exception becomes the one Result that
 * the collector gets.
 */
package app.repository

import app.menu.Result
import app.ui.skeleton.LogEntry
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Fetches the all-config list at [path] and emits exactly one Result: the list for a 2xx reply
 * with a body, an Error otherwise.
 */
class PageDataFlow(private val repository: MainRepository, private val path: String) :
    suspend (FlowCollector<Result<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<Any>>) {
        val result: Result<Any> = try {
            val response = withContext(Dispatchers.IO) { repository.apiHelper.getAllConfig(path) }
            val url = response.raw().request.url.toString()
            // The URL is logged before the reply is judged, so non-2xx replies are listed too,
            // while a request that throws is not.
            PlaybackUiState.tracks.add(LogEntry(url, url))
            val body = response.body()
            if (response.raw().isSuccessful && body != null) {
                Result.Success(body)
            } else {
                Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
            }
        } catch (e: Exception) {
            // The stack trace is printed on the main dispatcher before the Error is built, and the
            // exception's message, which may be null, goes into that Error.
            withContext(Dispatchers.Main) { ErrorEmitCoroutine(e) }
            Result.Error("message ${e.message}")
        }
        collector.emit(result)
    }
}
