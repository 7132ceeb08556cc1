package app.repository

import com.brivotor.core.util.PlaybackUiState
import app.menu.Result as ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.ui.skeleton.LogEntry

class GetVideoTokenCoroutine(
    private val repository: MainRepository,
    private val videoId: String,
    private val tokenKey: String
) {
    /**
     * Cold flow that emits exactly one ApiResult per collection; the request itself runs on the IO
     * dispatcher.
     */
    fun run() = flow {
        val result = try {
            val response = withContext(Dispatchers.IO) {
                repository.apiHelper.getVideoToken(tokenKey, videoId)
            }
            // The request URL is logged for every response, failed or not, before the body is
            // checked.
            PlaybackUiState.tracks.add(LogEntry(response.raw().request.url.toString(), response.raw().request.url.toString()))
            // A successful response without a body is treated as an error
            val body = if (response.raw().isSuccessful) response.body() else null
            if (body != null) ApiResult.Success(body)
            else ApiResult.Error("code : ${response.raw().code} : message ${response.raw().message}")
        } catch (e: Exception) {
            // The failure is handed to the main thread before the error result is emitted
            withContext(Dispatchers.Main) {
                ErrorEmitCoroutine(e)
            }
            ApiResult.Error("message ${e.message}")
        }
        // Emitting outside the try keeps exceptions thrown by the collector from being turned into
        // an error result.
        emit(result)
    }
}
