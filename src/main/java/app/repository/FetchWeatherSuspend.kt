/*
 * Builds a cold flow that fetches weather info, sending lan1 as cityId and lan2 as take, and emits
 * one Result decided the same way as the other repository fetches.
 */
package app.repository

import app.ui.skeleton.LogEntry
import app.menu.Result
import com.brivotor.core.domain.model.WeatherInfo
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun MainRepository.fetchWeatherInfo(lan1: Int?, lan2: Int?, language: String): Flow<Result<WeatherInfo>> = flow {
    val result: Result<WeatherInfo> = try {
        val response = withContext(Dispatchers.IO) { apiHelper.getWeatherInfo(cityId = lan1, take = lan2, lang = language) }
        PlaybackUiState.tracks.add(LogEntry(logText = response.raw().request.url.toString(), detail = response.raw().request.url.toString()))
        val httpResponse = response.raw()
        val body = response.body()
        if (httpResponse.isSuccessful && body != null) {
            Result.Success(body)
        } else {
            Result.Error("code : " + httpResponse.code + " : message " + httpResponse.message)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { ErrorEmitCoroutine(e) }
        Result.Error("message " + e.message)
    }
    // Emitting after the try/catch keeps exceptions thrown by the collector out of the catch
    // block, so a downstream failure is never reported as a network error; this runs once per
    // collection.
    emit(result)
}
