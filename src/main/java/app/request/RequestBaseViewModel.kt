package app.request

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.ErrorMessages
import app.menu.NetworkHelper
import app.menu.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class RequestBaseViewModel<T> : ViewModel() {
    /**
     * Must be assigned before any request runs; otherwise the launched job fails on first access
     * and the error is posted through exceptionHandler.
     */
    lateinit var networkHelper: NetworkHelper
    val requestState = MutableStateFlow<Result>(Result.Loading)

    private val currentJob = mutableStateOf<Job?>(null)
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
     * By default, timeouts and unknown hosts post errorTimeout; other failures post their
     * localized message, or an empty string when it is null.
     */
    fun createRequest(
        job: MutableState<Job?>? = null,
        request: Flow<T>,
        onError: suspend () -> Unit = { postMessage(ErrorMessages.errorRefresh) },
        onOffline: suspend () -> Unit = { postMessage(ErrorMessages.errorNoInternet) },
        onLoading: suspend () -> Unit = { requestState.value = Result.Loading },
        onSuccess: suspend () -> Unit = { requestState.value = Result.Idle },
        onProgress: (progress: Float, total: Float) -> Unit,
        onFailure: (error: Throwable) -> Unit = {
            if (it is SocketTimeoutException || it is UnknownHostException) postMessage(
                ErrorMessages.errorTimeout
            ) else postMessage(
                message = it.localizedMessage ?: "",
            )
        }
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

    // Runs the online or the offline block, depending on the current connectivity.
    private fun createJob(
        job: MutableState<Job?>?,
        onOffline: suspend () -> Unit,
        onOnline: suspend () -> Unit
    ) {
        // Without a caller state, the job goes into currentJob, which onCleared cancels.
        val jobState: MutableState<Job?> = job ?: currentJob
        jobState.value = viewModelScope.launch(
            Dispatchers.IO + exceptionHandler
        ) {
            if (networkHelper.isOnline()) {
                onOnline()
            } else {
                onOffline()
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
