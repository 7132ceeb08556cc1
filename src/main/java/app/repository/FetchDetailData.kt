package app.repository

import app.menu.Result
import app.ui.skeleton.LogEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchDetailData(
    private val repository: MainRepository,
    private val contentType: String,
    private val contentId: String
) {
    /**
     * Emits exactly one Result per call. Success requires both a successful HTTP status and a
     * non-null body; anything else becomes Error.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<Any>>) {
        val result: Result<Any> = try {
            val response = withContext(Dispatchers.IO) {
                repository.apiHelper.getPageById(contentType, contentId)
            }
            response.response.request.url.let {

               com.brivotor.core.util.PlaybackUiState.Companion.tracks.add(LogEntry(it.toString(), it.toString()))
            }

            if (response.response.isSuccessful && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error("code : ${response.response.code} : message ${response.response.message}")
            }
        } catch (e: Exception) {
            // ErrorEmitCoroutine runs on the main dispatcher before the Error result is emitted.
            withContext(Dispatchers.Main) {
                ErrorEmitCoroutine(e)
            }
            Result.Error("message ${e.message}")
        }
        collector.emit(result)
    }
}
