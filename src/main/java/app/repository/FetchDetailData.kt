/*
 * Requests one page by content type and id, records the request URL in the shared PlaybackUiState
 * tracks list, and emits exactly one Result to the collector. Because the class is a suspend
 * function over a FlowCollector, an instance can serve as the block that receives one.
 */
package app.repository

import app.menu.Result
import com.brivotor.core.domain.model.PageData
import app.ui.skeleton.LogEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchDetailData(
    private val repository: MainRepository,
    private val contentType: String,
    private val contentId: String
) : suspend (FlowCollector<Result<PageData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<PageData>>) {
        val result: Result<PageData> = try {
            // Only the network call moves to Dispatchers.IO; logging and emission run in the
            // caller's context.
            val response = withContext(Dispatchers.IO) {
                repository.apiHelper.getPageById(contentType, contentId)
            }
            response.raw().request.url.let {

               com.brivotor.core.util.PlaybackUiState.Companion.tracks.add(LogEntry(it.toString(), it.toString()))
            }

            if (response.raw().isSuccessful && response.body() != null) {
                Result.Success(response.body())
            } else {
                // Example: a 404 response with message Not Found becomes "code : 404 : message Not
                // Found".
                Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorEmitCoroutine(e)
            }
            Result.Error("message ${e.message}")
        }
        // Emission sits outside the try, so a failure while emitting is not turned into
        // Result.Error.
        collector.emit(result)
    }
}
