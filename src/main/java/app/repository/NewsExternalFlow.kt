/*
 * Fetches external news by passing the options map unchanged to apiHelper on Dispatchers.IO. It
 * follows the same order as the other repository calls: request, log the URL to
 * PlaybackUiState.tracks, classify, emit.
 */
package app.repository

import app.menu.Result
import app.ui.skeleton.LogEntry
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun MainRepository.NewsExternalFlow(
    collector: FlowCollector<Result<*>>,
    options: Map<String, String>
) {
    val result: Result<*> = try {
        val response = withContext(Dispatchers.IO) {
            apiHelper.getNewsExternal(options)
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
        // A 204 reply counts as successful but carries a null body, so it still falls through to
        // Result.Error.
        if (rawResponse.isSuccessful && body != null) {
            Result.Success(body)
        } else {
            Result.Error("code : " + rawResponse.code + " : " + "message " + rawResponse.message)
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            e.printStackTrace()
        }
        // If the exception has no message, string concatenation gives the text "message null".
        Result.Error("message " + e.message)
    }
    // Emitted outside the try so downstream failures are not reported as request errors
    collector.emit(result)
}
