/*
 * Loads video content for a type and id pair on the IO dispatcher, logs the request URL into
 * PlaybackUiState.tracks, and then emits one Result to the collector.
 */
package app.repository

import app.menu.Result
import app.ui.skeleton.LogEntry
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun MainRepository.VideoContentFlow(
    collector: FlowCollector<Result<*>>,
    type: String,
    id: String,
) {
    val result: Result<*> = try {
        val response = withContext(Dispatchers.IO) {
            apiHelper.getVideoContent(type, id)
        }

        val requestUrl = response.raw().request.url.toString()

        PlaybackUiState.tracks.add(
            LogEntry(
                logText = requestUrl,
                detail = requestUrl
            )
        )

        val rawResponse = response.raw()
        val body = response.body()
        if (rawResponse.isSuccessful && body != null) {
            Result.Success(body)
        } else {
            // The status code and reason come from the raw HTTP response, so a non-2xx reply
            // reports them.
            Result.Error("code : " + rawResponse.code + " : " + "message " + rawResponse.message)
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            e.printStackTrace()
        }
        Result.Error("message " + e.message)
    }
    // Emitted outside the try so downstream failures are not reported as request errors
    collector.emit(result)
}
