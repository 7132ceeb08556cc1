package app.request

import app.menu.Result
import com.brivotor.core.util.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Observes and processes a flow that represents the state of a request.
 *
 * @param source The flow that represents the state of the request.
 * @param state The state of the request.
 * @param onError Called when the flow fails.
 * @param onLoading Called for [Result.Loading].
 * @param onSuccess Called for [Result.Idle].
 * @param onProgress Called for [Result.Success].
 * @param onFailure Called for [Result.Error].
 */
suspend fun <R> createRequestFlow(
    source: Flow<Result<*>>,
    state: RequestBaseViewModel<*>,
    onError: suspend () -> Unit,
    onLoading: suspend () -> Unit,
    onSuccess: suspend () -> Unit,
    onProgress: suspend (Result.Success<R>) -> Unit,
    onFailure: suspend (Result.Error) -> Unit,
) {
    // flowOn(IO) sits below onStart and catch, so the source, onStart and catch all run on IO. The
    // collector callbacks run in the caller's context.
    source
        // Mark the request as idle when collection starts.
        .onStart {
            // This runs each time collection begins, before the source emits anything.
            state.requestState.value = Result.Idle
        }
        // Catch any errors that occur during the flow collection.
        .catch { e ->
            logDebug("onError: ${e.message}")
            // catch sees only exceptions from the source and onStart; exceptions thrown by the
            // callbacks reach the caller. After onError the flow completes without further values.
            onError()
        }
        // Run the upstream flow on the IO dispatcher.
        .flowOn(Dispatchers.IO)
        // Collect the values emitted by the flow.
        .collect(ResultCollector(onLoading, onSuccess, onProgress, onFailure))
}


private class ResultCollector<R>(
    private val onLoading: suspend () -> Unit,
    private val onSuccess: suspend () -> Unit,
    private val onProgress: suspend (Result.Success<R>) -> Unit,
    private val onFailure: suspend (Result.Error) -> Unit,
) : FlowCollector<Result<*>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Result<*>) {
        // Idle goes to onSuccess and Success goes to onProgress.
        when (value) {
            // Process the loading state.
            is Result.Loading -> onLoading()
            // Process the idle state.
            is Result.Idle -> onSuccess()
            // Process the success state.
            is Result.Success -> onProgress(value as Result.Success<R>)
            // Process the error state.
            is Result.Error -> onFailure(value)
        }
    }
}

/**
 * The request job of [RequestBaseViewModel.createRequest]: collects [source] through
 * [createRequestFlow] with the view model's callbacks.
 */
class CreateRequestFlow<R>(
    private val source: Flow<Result<*>>,
    private val screen: RequestBaseViewModel<*>,
    private val onError: suspend () -> Unit,
    private val onLoading: suspend () -> Unit,
    private val onSuccess: suspend () -> Unit,
    private val onProgress: suspend (Result.Success<R>) -> Unit,
    private val onFailure: suspend (Result.Error) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        createRequestFlow(source, screen, onError, onLoading, onSuccess, onProgress, onFailure)
    }
}
