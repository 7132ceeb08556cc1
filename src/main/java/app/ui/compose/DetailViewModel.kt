/*
 * Builds the data flow for BaseViewModel on a detail page: it fetches the next page when nextUrl
 * is set, otherwise detail data for cacheKey and filter.
 */
package app.ui.compose

import app.repository.MainRepository
import app.request.BaseViewModel
import app.menu.Result
import com.brivotor.core.domain.model.PageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class DetailViewModel(
    private val repository: MainRepository
) : BaseViewModel<PageData>() {
    var filter: String? = ""

    init {
        // Marked as loading from construction.
        isLoading = true
    }

    override fun createDataFlow(): Flow<Result<PageData>> {
        // nextUrl takes priority over cacheKey, with a fixed path when both are null; "/a/b"
        // becomes "a/b".
        val path = (nextUrl ?: cacheKey ?: "v2/link/1131").removePrefix("/")
        return if (nextUrl != null) {
            repository.fetchPageData(path)
        } else {
            val fetchFlow =
                repository.fetchDetailData(
                    path,
                    filter ?: ""
                )
            // Only the detail fetch is moved to the IO dispatcher.
            fetchFlow.flowOn(Dispatchers.IO)
        }
    }
}
