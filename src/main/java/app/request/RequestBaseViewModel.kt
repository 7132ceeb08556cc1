package app.request

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.ErrorMessages
import app.menu.NetworkHelper
import app.menu.Result
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class RequestBaseViewModel<T> : ViewModel() {
    /**
     * Must be assigned before any request runs; otherwise the launched job fails on first access
     * and the error is posted through exceptionHandler.
     */
    lateinit var networkHelper: NetworkHelper
    val requestState = MutableStateFlow<Result<*>>(Result.Loading)

    protected val currentJob = mutableStateOf<Job?>(null)
    /**
     * Turns any uncaught exception from a launched job into a Result.Error instead of crashing.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        postMessage("Exception handled: ${e.localizedMessage}")
    }

    override fun onCleared() {
        currentJob.value?.cancel()
    }

    fun launchRequest(
        block: suspend () -> Unit
    ) {
        // With no job state passed, the job is tracked in currentJob; when offline, nothing
        // happens and block is skipped.
        createJob(
            job = null,
            onOffline = { },
            onOnline = block
        )
    }

    /**
     * Collects [request]: a thrown exception runs onError, Loading runs onLoading, Idle runs
     * onSuccess, a Success goes to onProgress and an Error to onFailure, which by default posts
     * its message.
     */
    fun <R> createRequest(
        job: MutableState<Job?>? = null,
        request: Flow<Result<*>>,
        onError: suspend () -> Unit = { postMessage(ErrorMessages.errorRefresh) },
        onOffline: suspend () -> Unit = { postMessage(ErrorMessages.errorNoInternet) },
        onLoading: suspend () -> Unit = { requestState.value = Result.Loading },
        onSuccess: suspend () -> Unit = { requestState.value = Result.Idle },
        onProgress: suspend (Result.Success<R>) -> Unit,
        onFailure: suspend (Result.Error) -> Unit = { postMessage(it.message) }
    ) {
        createJob(
            job = job,
            onOffline = onOffline,
            onOnline = CreateRequestFlow(
                source = request,
                screen = this,
                onError = onError,
                onLoading = onLoading,
                onSuccess = onSuccess,
                onProgress = onProgress,
                onFailure = onFailure
            )
        )
    }

    /** Requests [request] and hands its successful result to [onSuccess]. */
    fun <R> createRequest(request: Flow<Result<*>>, onSuccess: suspend (Result.Success<R>) -> Unit) =
        createRequest(request = request, onProgress = onSuccess)

    /** Requests [call] and hands its successful result to [onSuccess]. */
    @JvmName("createCallRequest")
    fun <R> createRequest(call: Flow<Result<R>>, onSuccess: suspend (Result.Success<R>) -> Unit) =
        createRequest(request = call, onProgress = onSuccess)

    /**
     * Requests [flow]: onResetPage runs when collection starts, onResetFailure before an error is
     * posted, onResponse (or onSuccess) gets the successful result and onComplete runs once the
     * request has ended.
     */
    fun <R> createRequest(
        flow: Flow<Result<*>>,
        onResetPage: suspend () -> Unit = { },
        onResetFailure: suspend () -> Unit = { },
        onResponse: suspend (Result.Success<R>) -> Unit = { },
        onSuccess: suspend (Result.Success<R>) -> Unit = onResponse,
        onComplete: () -> Unit = { },
    ) = createRequest(
        request = flow.onStart { onResetPage() }.onCompletion { onComplete() },
        onProgress = onSuccess,
        onError = { onResetFailure(); postMessage(ErrorMessages.errorRefresh) },
        onFailure = { error -> onResetFailure(); postMessage(error.message) },
    )

    /**
     * Requests [request]: onStart runs when collection starts, onSuccess gets the successful
     * result, onError the message of a failed one, onEmpty runs for an idle result and onFinish
     * once the request has ended.
     */
    fun <R> fetch(
        request: Flow<Result<R>>,
        onSuccess: suspend (Result.Success<R>) -> Unit,
        onStart: suspend () -> Unit = { },
        onError: suspend (String) -> Unit = { postMessage(it) },
        onEmpty: suspend () -> Unit = { },
        onFinish: suspend () -> Unit = { },
    ) = createRequest(
        request = request.onStart { onStart() }.onCompletion { onFinish() },
        onSuccess = onEmpty,
        onProgress = onSuccess,
        onFailure = { onError(it.message) },
    )

    /**
     * Requests [builder]: onLoadingStarted runs when collection starts and onLoadingCompleted once
     * it has ended; onError runs for a thrown exception and onFailure for a failed result.
     */
    fun <R> createRequest(
        builder: Flow<Result<R>>,
        onSuccess: suspend (Result.Success<R>) -> Unit,
        onLoadingStarted: suspend () -> Unit = { },
        onLoadingCompleted: suspend () -> Unit = { },
        onError: suspend () -> Unit = { postMessage(ErrorMessages.errorRefresh) },
        onFailure: suspend (Result.Error) -> Unit = { postMessage(it.message) },
    ) = createRequest(
        request = builder.onStart { onLoadingStarted() }.onCompletion { onLoadingCompleted() },
        onError = onError,
        onProgress = onSuccess,
        onFailure = onFailure,
    )

    /**
     * Requests [request] in [job]: onStart runs when collection starts, onEmpty for an idle result
     * and onSuccess gets the successful result.
     */
    fun <R> requestBase(
        job: MutableState<Job?>,
        request: Flow<Result<R>>,
        onStart: suspend () -> Unit,
        onEmpty: suspend () -> Unit,
        onSuccess: suspend (Result.Success<R>) -> Unit,
    ) = createRequest(job = job, request = request.onStart { onStart() }, onSuccess = onEmpty, onProgress = onSuccess)

    /** [requestBase] under the names that the next-match request uses. */
    fun <R> request(
        jobKey: MutableState<Job?>,
        cold: Flow<Result<R>>,
        loading: suspend () -> Unit,
        empty: suspend () -> Unit,
        resultHandler: suspend (Result.Success<R>) -> Unit,
    ) = requestBase(jobKey, cold, loading, empty, resultHandler)

    // Runs the online or the offline block, depending on the current connectivity.
    private fun createJob(
        job: MutableState<Job?>?,
        onOffline: suspend () -> Unit,
        onOnline: suspend () -> Unit
    ) {
        // Without a caller state, the job goes into currentJob, which onCleared cancels.
        val jobState: MutableState<Job?> = job ?: currentJob
        // It starts on IO at once, so it leaves before a page that closes next clears the view model; from the
        // constructor, whose init may already request before the maker sets networkHelper, it starts on the main
        // thread once the current task has ended. The request itself runs on IO.
        jobState.value = viewModelScope.launch(
            (if (::networkHelper.isInitialized) Dispatchers.IO else Dispatchers.Main) + exceptionHandler
        ) {
            withContext(Dispatchers.IO) {
                if (networkHelper.isOnline()) {
                    onOnline()
                } else {
                    onOffline()
                }
            }
        }
    }

    open fun postMessage(message: String) {
        // The code is the runtime class name, so each subclass reports under its own name.
        requestState.value = Result.Error(
            message = message,
            code = "${this::class.simpleName}"
        )
    }
}
