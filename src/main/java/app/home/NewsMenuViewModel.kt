/*
 * Chooses the data source for each load of the BaseViewModel. When queryParams is set it wraps
 * FetchPageDataPostFlow in a flow run on Dispatchers.IO. Otherwise it returns repo.fetchPageData
 * directly.
 */
package app.home

import androidx.compose.runtime.mutableIntStateOf
import app.repository.FetchPageDataPostFlow
import app.repository.MainRepository
import app.request.BaseViewModel
import app.menu.Result as Resource
import com.brivotor.core.domain.model.PageData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class NewsMenuViewModel @Inject constructor(
    private val repo: MainRepository
) : BaseViewModel<PageData>() {

    var queryParams: Map<String, String>? = null
    val pageIndex = mutableIntStateOf(0)

    override fun createDataFlow(): Flow<Resource<PageData>> {
        // nextUrl takes priority so later loads follow the next link, and NewsMenu clears it when
        // the parameters change.
        val url = nextUrl ?: cacheKey ?: "v2/link/255639b310"
        // Only one leading slash is removed, so "/v2/news" becomes "v2/news".
        val urlClear = url.removePrefix("/")
        // Copied to a local so the null check smart-casts, which the mutable property does not
        // allow.
        val params = queryParams
        return if (params != null) {
            flow(FetchPageDataPostFlow(repo, urlClear, params)).flowOn(Dispatchers.IO)
        } else repo.fetchPageData(urlClear)
    }
}
