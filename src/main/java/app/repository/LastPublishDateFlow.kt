/*
 * Fetches the last publish date for one system on the IO dispatcher and adds the request URL to
 * the shared PlaybackUiState.tracks list. It then emits exactly one Result to the collector.
 * Success needs a 2xx status and a non-null body. Every other outcome, thrown exceptions included,
 * becomes a Result.Error string.
 */
package app.repository

import app.menu.Result
import app.ui.skeleton.LogEntry
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun MainRepository.LastPublishDateFlow(
    collector: FlowCollector<Result<*>>,
    systemId: String
) {
    val result: Result<*> = try {
        val response = withContext(Dispatchers.IO) {
            apiHelper.getLastPublishDate(systemId)
        }

        val requestUrl = response.raw().request.url.toString()

        // The entry is added before the status check, so failed responses are logged too; a call
        // that throws adds no entry.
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
