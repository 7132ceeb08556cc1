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
suspend fun createRequestFlow(
    source: Flow<Result<Any>>,
    state: RequestState<Any>,
    onError: suspend () -> Unit,
    onLoading: suspend () -> Unit,
    onSuccess: suspend () -> Unit,
    onProgress: suspend (Result.Success<Any>) -> Unit,
    onFailure: (Result.Error) -> Unit,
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


private class ResultCollector(
    private val onLoading: suspend () -> Unit,
    private val onSuccess: suspend () -> Unit,
    private val onProgress: suspend (Result.Success<Any>) -> Unit,
    private val onFailure: (Result.Error) -> Unit,
) : FlowCollector<Result<Any>> {

    override suspend fun emit(value: Result<Any>) {
        // Idle goes to onSuccess and Success goes to onProgress.
        when (value) {
            // Process the loading state.
            is Result.Loading -> onLoading()
            // Process the idle state.
            is Result.Idle -> onSuccess()
            // Process the success state.
            is Result.Success -> onProgress(value)
            // Process the error state.
            is Result.Error -> onFailure(value)
        }
    }
}
