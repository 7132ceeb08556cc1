package app.repository

import android.net.Uri
import app.menu.Result
import app.ui.skeleton.LogEntry
import com.brivotor.core.domain.model.PageData
import com.brivotor.core.util.PlaybackUiState
import api.AppApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class MainRepository(val apiHelper: AppApi) {
    /** Emits one Result with the first config, as [FetchFirstConfig] fetches it. */
    fun fetchFirstConfig(): Flow<Result<Any>> = flow(FetchFirstConfig(this))

    /**
     * Emits one Result per collection, or nothing at all when url is null. HTTP failures and
     * exceptions become Result.Error instead of being thrown.
     */
    fun fetchPageData(url: String?): Flow<Result<PageData>> = flow {
        if (url != null) {
            // A URL with a query string is sent as path plus query parameters
            val parsedUrl = if (url.contains("?")) Uri.parse(url) else null
            // Repeated keys collapse in the name set, so each parameter keeps only its first
            // value. For example, "news/list?id=5&id=7&p=" gives path "news/list" and {id=5,
            // p=""}.
            val query = parsedUrl?.let { uri ->
                val parameterNames = uri.queryParameterNames
                parameterNames.associateWith { key ->
                    uri.getQueryParameter(key) ?: ""
                }
            }
            // Scheme and host are dropped here, so only the path is sent with the query map.
            val path = parsedUrl?.path ?: ""
            emit(
                try {
                    val response =
                        if (query != null) {
                            withContext(Dispatchers.IO) {
                                apiHelper.getPageWithQuery(path, LinkedHashMap(query))
                            }
                        } else {
                            withContext(Dispatchers.IO) { apiHelper.getPage(url) }
                        }
                    // Every completed response is logged before its status is checked, so failed
                    // requests are recorded too.
                    PlaybackUiState.tracks.add(
                        LogEntry(
                            response.raw().request.url.toString(),
                            response.raw().request.url.toString()
                        )
                    )

                    // A successful status with a null body is still reported as an error.
                    if (!response.raw().isSuccessful || response.body() == null) {
                        Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
                    } else {
                        Result.Success(response.body()!!)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { e.printStackTrace() }
                    Result.Error("message ${e.message}")
                }
            )
        }
    }.flowOn(Dispatchers.IO)
}
