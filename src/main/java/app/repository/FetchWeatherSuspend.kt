package app.repository

import app.ui.skeleton.LogEntry
import app.menu.Result
import com.brivotor.core.util.LogPerformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

suspend fun MainRepository.fetchWeatherInfo(lan1: Int?, lan2: Int?, language: String?): Flow<Result<Any>> = flow {
    val result: Result<Any> = try {
        // Only the request switches to IO. emit stays in the collector's context, as flow
        // requires.
        val response = withContext(Dispatchers.IO) { apiHelper.getWeatherInfo(lan1 = lan1, lan2 = lan2, language = language) }
        LogPerformer.tracks.add(LogEntry(logText = response.raw().request.url.toString(), detail = response.raw().request.url.toString()))
        val httpResponse = response.raw()
        val body = response.body()
        // Both checks must pass. A 404 gives "code : 404 : message " plus the HTTP reason phrase.
        if (httpResponse.isSuccessful && body != null) {
            Result.Success(body)
        } else {
            Result.Error("code : " + httpResponse.code + " : message " + httpResponse.message)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { ErrorEmitCoroutine(e) }
        // A null exception message still concatenates, giving "message null".
        Result.Error("message " + e.message)
    }
    emit(result)
}
