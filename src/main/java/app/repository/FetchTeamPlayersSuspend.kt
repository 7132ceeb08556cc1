package app.repository

import app.ui.skeleton.LogEntry
import app.menu.Result
import com.brivotor.core.util.LogPerformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

suspend fun MainRepository.fetchTeamPlayers(sport: String, seasonId: Int?, teamId: Int?): Flow<Result<Any>> = flow {
    val result: Result<Any> = try {
        val response = withContext(Dispatchers.IO) { apiHelper.getTeamPlayers(sport = sport, seasonId = seasonId, teamId = teamId) }
        // Logged before the status check, so failed HTTP replies are recorded too. Thrown
        // exceptions are not.
        LogPerformer.tracks.add(LogEntry(logText = response.raw().request.url.toString(), detail = response.raw().request.url.toString()))
        val httpResponse = response.raw()
        val body = response.body()
        if (httpResponse.isSuccessful && body != null) {
            Result.Success(body)
        } else {
            Result.Error("code : " + httpResponse.code + " : message " + httpResponse.message)
        }
    } catch (e: Exception) {
        // Runs on the main dispatcher and finishes before the Error is emitted.
        withContext(Dispatchers.Main) { ErrorEmitCoroutine(e) }
        Result.Error("message " + e.message)
    }
    // Kept outside the try, so downstream exceptions stay out of the catch.
    emit(result)
}
