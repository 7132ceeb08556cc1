package app.request

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.menu.DateFormats
import app.menu.Result
import app.menu.StatsEvent
import app.config2.ErrorMessages
import app.repository.MainRepository
import com.brivotor.core.domain.model.AdUnitPage
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.LastPublishDate
import com.brivotor.core.domain.model.PageData
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.sendAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Holds paging state for a list screen: nextUrl and isRefreshing decide whether a response appends
 * to dataList or replaces it.
 */
open class BaseViewModel<T> : RequestBaseViewModel<T>() {
    var trackStats = false
    var isRefreshing = false
    @set:JvmName("setIsLoading")
    var isLoading by mutableStateOf(false)
    var nextUrl: String? = null
    var cacheKey: String? = null
    var stats: Stats? = null
    var hasBanner: Boolean = false

    var adUnits: AdUnitPage? = null

    var isPaused = false

    val uiState = MutableStateFlow<Result<*>>(Result.Loading)
    val statusCode = mutableIntStateOf(0)

    @SuppressLint("MutableCollectionMutableState")
    val dataList = mutableStateOf(SnapshotStateList<Data>())
    val searchQuery = mutableStateOf("")


    val busy = mutableStateOf(false)
    val autoRefreshEnabled = mutableStateOf(false)
    var lastQuery = ""
    val canRefresh = mutableStateOf(true)
    val contentState = mutableStateOf<Result<*>>(Result.Loading)

    val queryFlow = MutableStateFlow("")
    lateinit var mainRepository: MainRepository
    var lastUpdatedText by mutableStateOf("")

    override fun postMessage(message: String) {
        // uiState carries the subclass name as its tag, while contentState gets an empty tag.
        uiState.value = Result.Error(message, this::class.simpleName.toString())
        contentState.value = Result.Error(message, "")
    }



    /**
     * Returning null makes getData launch a coroutine that sends no request.
     */
    open fun createDataFlow(): Flow<Result<T>>? =
        null // Override this in subclasses if needed

    fun getData() {
        // contentState goes Idle before the request starts and turns Success only once a page with
        // data arrives.
        contentState.value = Result.Idle

        viewModelScope.launch {
            createDataFlow()?.let { flow ->
                createRequest<T>(
                    flow = flow,
                    onResetPage = { statusCode.intValue = 0 },
                    onResetFailure = { statusCode.intValue = 0 },
                    onResponse = { resource ->
                        if (cacheKey != null) {
                            // The update time is recorded only for screens with a cacheKey.
                            lastUpdatedText = DateFormats.format.format(Date())
                        }

                        (resource.data as PageData?)?.let { pageData ->
                            statusCode.intValue = pageData.meta?.statusCode ?: 0
                            // A response whose next_url equals the stored one is treated as
                            // already applied: only uiState changes, and the list, stats and ads
                            // stay as they are.
                            if (nextUrl != null && nextUrl == pageData.pagination?.next_url) {
                                uiState.value = resource
                                return@createRequest
                            }

                            val listData = pageData.data
                            if (listData != null) {
                                // Branch order matters: append only when the list has items and no
                                // refresh is running. An empty page clears the list; otherwise the
                                // list is replaced. The filter also drops items whose config or
                                // widget is null, since null == false is false.
                                when {
                                    // Appending a page keeps only items whose widget is not a sticky header
                                    dataList.value.isNotEmpty() && !isRefreshing -> {
                                        dataList.value.addAll(
                                            listData.filter { it.config?.widget?.isStickyHeader == false }
                                        )
                                    }

                                    listData.isEmpty() -> {
                                        viewModelScope.launch(Dispatchers.Main) {}
                                        dataList.value.clear()
                                    }

                                    else -> {
                                        dataList.value = listData.toMutableStateList()
                                    }
                                }
                                // These are taken from every page with non-null data, even an
                                // empty one.
                                adUnits = pageData.adUnits
                                stats = pageData.stats
                                nextUrl = pageData.pagination?.next_url

                                contentState.value = Result.Success(null)

                                // The event is sent after stats is updated, so it carries this
                                // page's stats.
                                if (trackStats) sendAnalyticsEvent(StatsEvent(stats))
                                uiState.value = resource
                            } else {
                                uiState.value = Result.Error(ErrorMessages.errorRefresh)
                            }
                        } ?: run {
                            uiState.value = Result.Error(ErrorMessages.errorRefresh)
                        }
                    },
                    onComplete = { isRefreshing = false }
                )
            }
        }
    }


    /**
     * Resets paging state but sends no request itself; the next getData response replaces the list
     * because isRefreshing is set.
     */
    fun refresh(
        scope: CoroutineScope,
        lazyListState: LazyListState,
        clearData: Boolean
    ) {
        isRefreshing = true
        // Clearing nextUrl keeps the next response from matching the old next_url check.
        nextUrl = null
        stats = null
        uiState.value = Result.Loading
        if (clearData) {
            scope.launch(Dispatchers.Main) {
                UiHelper.scrollToItem(lazyListState, 0)
            }
        }

    }

    /**
     * Loads the first page; showScreen calls this once per view model. A list that is already
     * loaded stays: a tab page that reuses its parent's view model shows the parent's first page.
     */
    fun load() { if (dataList.value.isEmpty()) getData() }

    /** Loads the list again from its first page, as a retry or a pull to refresh. */
    fun fetchData(scope: CoroutineScope, lazyListState: LazyListState, clearData: Boolean) {
        // A page still loading is cancelled, and the refresh starts once it has ended, so neither
        // its page nor its onComplete reaches the refreshed list. With none, it starts at once.
        val pending = currentJob.value?.apply { cancel() }
        viewModelScope.launch {
            pending?.join()
            refresh(scope, lazyListState, clearData)
            getData()
        }
    }

    /** The end of the list was reached: the next page loads when there is one and none is loading. */
    fun onLoadMore() {
        if (nextUrl != null && !isRefreshing && currentJob.value?.isActive != true) getData()
    }

    /** The screen left composition: its running request stops. */
    fun onScreenDisposed() {
        currentJob.value?.cancel()
    }

    fun onLastPublishRequestStart() {
        requestState.value = Result.Loading
    }

    /** Hands the server's last publish date to queryFlow, which is compared with lastUpdatedText. */
    fun onLastPublishDate(result: Result<*>) {
        requestState.value = result
        ((result as? Result.Success<*>)?.data as LastPublishDate?)?.data?.let { queryFlow.value = it }
    }

    /**
     * StickyAdContent reads busy to decide whether to show the sticky ad.
     */
    fun setLoading(loading: Boolean) {
        busy.value = loading
    }
}
