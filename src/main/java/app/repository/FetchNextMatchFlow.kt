/*
 * Fetches the next match for teamId once per collection. getNextMatch runs on the IO dispatcher,
 * its request URL is logged as a LogEntry in PlaybackUiState.tracks, and one Result is emitted. A
 * successful response with a body becomes Success, and anything else, including a thrown
 * exception, becomes Error.
 */
package app.repository

/**
 * Builds the flow that fetches the next match on the IO dispatcher, records the
 * request URL and emits either the response body or an error result.
 */
internal class FetchNextMatchFlow(
    private val repository: MainRepository,
    private val teamId: Int?,
) {
    fun build(): kotlinx.coroutines.flow.Flow<app.menu.Result<com.brivotor.core.domain.model.NextMatchModel>> = kotlinx.coroutines.flow.flow {
        val result: app.menu.Result<com.brivotor.core.domain.model.NextMatchModel> = try {
            // withContext suspends until the call returns, so the URL and body below are read back
            // on the collector's context.
            val apiResponse = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                FetchNextMatchApiCall(repository, teamId).call()
            }
            val urlR = apiResponse.raw().request.url.toString()
            com.brivotor.core.util.PlaybackUiState.tracks.add(
                app.ui.skeleton.LogEntry(logText = urlR, detail = urlR)
            )
            val body = apiResponse.body()
            if (apiResponse.raw().isSuccessful && body != null) {
                app.menu.Result.Success(body)
            } else {
                app.menu.Result.Error("code : ${apiResponse.raw().code} : message ${apiResponse.raw().message}")
            }
        } catch (e: java.lang.Exception) {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                ErrorEmitCoroutine(e)
            }
            // The exception is passed to ErrorEmitCoroutine on Main before the Error is built, and
            // a null message appears as "message null".
            app.menu.Result.Error("message ${e.message}")
        }
        emit(result)
    }

    /** Single API call to apiHelper.getNextMatch. */
    class FetchNextMatchApiCall(
        private val repository: MainRepository,
        private val teamId: Int?,
    ) {
        suspend fun call(): retrofit2.Response<com.brivotor.core.domain.model.NextMatchModel> = repository.apiHelper.getNextMatch(teamId)
    }
}
