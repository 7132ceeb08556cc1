package app.repository

/**
 * Builds the flow that fetches the left menu data on the IO dispatcher, records
 * the request URL and emits either the response body or an error result.
 */
internal class FetchLeftMenuFlow(
    private val repository: MainRepository,
    private val query: String,
) {
    fun build(): kotlinx.coroutines.flow.Flow<app.menu.Result<Any>> = kotlinx.coroutines.flow.flow {
        val result: app.menu.Result<Any> = try {
            val apiResponse = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                FetchLeftMenuApiCall(repository, query).call()
            }
            val urlR = apiResponse.raw().request.url.toString()
            com.brivotor.core.util.PlaybackUiState.tracks.add(
                app.ui.skeleton.LogEntry(logText = urlR, detail = urlR)
            )
            val body = apiResponse.body()
            if (apiResponse.raw().isSuccessful && body != null) {
                app.menu.Result.Success(body as Any)
            } else {
                app.menu.Result.Error("code : ${apiResponse.raw().code} : message ${apiResponse.raw().message}")
            }
        } catch (e: java.lang.Exception) {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                ErrorEmitCoroutine(e)
            }
            app.menu.Result.Error("message ${e.message}")
        }
        emit(result)
    }

    /** Single API call to apiHelper.getLeftMenu. */
    class FetchLeftMenuApiCall(
        private val repository: MainRepository,
        private val query: String,
    ) {
        suspend fun call(): retrofit2.Response<*> = repository.apiHelper.getLeftMenu(query)
    }
}
