/*
 * Requests a login token with no arguments, off the main thread, and reports the outcome to the
 * collector as a single Result. The request URL is appended to PlaybackUiState.tracks before the
 * response is judged, so every completed call leaves a log entry whatever its status.
 */
package app.repository

import app.menu.Result
import app.ui.skeleton.LogEntry
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun MainRepository.LiveTokenFlow(
    collector: FlowCollector<Result<*>>
) {
    val result: Result<*> = try {

        val response = withContext(Dispatchers.IO) {
            apiHelper.login()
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
            // For example, a 401 with message Unauthorized yields "code : 401 : message
            // Unauthorized".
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
