/*
 * Builds a cold flow that fetches standings for one sport and season, records the request URL in
 * the shared PlaybackUiState.tracks list, and emits exactly one Result. The sport is sent as token
 * and seasonId as tournamentId.
 */
package app.repository

import app.ui.skeleton.LogEntry
import app.menu.Result
import com.brivotor.core.domain.model.Standings
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun MainRepository.fetchStandings(sport: String, seasonId: Int?, language: String): Flow<Result<Standings>> = flow {
    val result: Result<Standings> = try {
        val response = withContext(Dispatchers.IO) { apiHelper.getStandings(token = sport, tournamentId = seasonId, lang = language) }
        // The URL is logged before the status check, so failed HTTP replies are recorded too, but
        // a call that throws is not.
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
    emit(result)
}
