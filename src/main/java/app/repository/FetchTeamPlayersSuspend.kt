/*
 * Builds a cold flow that fetches one team's players on the IO dispatcher and emits a single
 * Result. The sport is passed as token, seasonId as tournamentId, and teamId unchanged.
 */
package app.repository

import app.ui.skeleton.LogEntry
import app.menu.Result
import com.brivotor.core.domain.model.TeamPlayers
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun MainRepository.fetchTeamPlayers(sport: String, seasonId: Int?, teamId: Int?): Flow<Result<TeamPlayers>> = flow {
    val result: Result<TeamPlayers> = try {
        val response = withContext(Dispatchers.IO) { apiHelper.getTeamPlayers(token = sport, tournamentId = seasonId, teamId = teamId) }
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
