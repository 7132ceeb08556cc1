/*
 * Builds a cold flow that, when collected, asks the API on the IO dispatcher for the city matching
 * the caller's IP. It then emits exactly one Result: Success with the body, or Error when the HTTP
 * reply fails or an exception is thrown.
 */
package app.repository

import app.ui.skeleton.LogEntry
import app.menu.Result
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun MainRepository.getCountryCode(): Flow<Result<Any>> = flow {
    val result: Result<Any> = try {
        val response = withContext(Dispatchers.IO) { apiHelper.getCityByIp() }
        PlaybackUiState.tracks.add(LogEntry(logText = response.raw().request.url.toString(), detail = response.raw().request.url.toString()))
        val httpResponse = response.raw()
        val body = response.body()
        // Both checks are needed, because a 2xx reply can still carry a null body. Any other reply
        // becomes an Error such as "code : 404 : message Not Found".
        if (httpResponse.isSuccessful && body != null) {
            Result.Success(body)
        } else {
            Result.Error("code : " + httpResponse.code + " : message " + httpResponse.message)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { ErrorEmitCoroutine(e) }
        Result.Error("message " + e.message)
    }
    emit(result)
}
