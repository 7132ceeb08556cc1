/*
 * Requests the first configuration and emits one Result. The Result is typed as Any, so callers
 * must cast the body themselves. Logging and error handling match the other fetch classes.
 */
package app.repository

import app.menu.Result
import app.ui.skeleton.LogEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFirstConfig(
    private val repository: MainRepository
) : suspend (FlowCollector<Result<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<Any>>) {
        val result: Result<Any> = try {
            val response = withContext(Dispatchers.IO) {
                repository.apiHelper.getFirstConfig()
            }
            response.raw().request.url.let {

               com.brivotor.core.util.PlaybackUiState.Companion.tracks.add(LogEntry(it.toString(), it.toString()))
            }
            // Any non-null body counts as success here, whatever its shape.
            if (response.raw().isSuccessful && response.body() != null) {
                Result.Success(response.body())
            } else {
                Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorEmitCoroutine(e)
            }
            // Only the exception message is kept. Its type and stack trace do not reach the
            // collector.
            Result.Error("message ${e.message}")
        }
        collector.emit(result)
    }
}
