/*
 * Runs on each timer tick, moving to the main dispatcher in the view model's scope and starting a
 * matches fetch on the IO dispatcher through createRequest. On success, a false status clears the
 * list and stores a message, while a non-empty match list replaces the stored matches.
 */
package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.brivotor.core.domain.model.CurrentMatches
import app.config2.ErrorMessages
import app.config2.UiStrings
import app.config2.language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.menu.Result
import java.util.TimerTask

// Reloads the current matches on each tick unless the request state is idle.
class RefreshTimerTask(
    private val viewModel: LiveScore2ViewModel,
) : TimerTask() {
    override fun run() {
        // TimerTask.run is called on the timer's own thread, so launching on Main keeps the state
        // reads and writes on the main thread.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            if (viewModel.requestState.value != Result.Idle) {
                viewModel.createRequest(
                    call = viewModel.repository.fetchMatches(null, language).flowOn(Dispatchers.IO),
                    onSuccess = { result ->
                        viewModel.errorMessage.value = null
                        if ((result.data as CurrentMatches?)?.status == false) {
                            viewModel.errorMessage.value = (result.data as CurrentMatches?)?.message ?: UiStrings.noMatchFound
                            // matchList is the same list object as matches.
                            viewModel.matchList.clear()
                            viewModel.postMessage(ErrorMessages.errorRefresh)
                            // Leaves only the onSuccess lambda and skips the list handling below.
                            return@createRequest
                        }
                        (result.data as CurrentMatches?)?.let { c ->
                            c.currentMatches?.let {
                                if (it.isEmpty()) {
                                    throw IllegalStateException(ErrorMessages.errorRefresh.toString())
                                }
                                // Because this state is not Idle, later ticks keep fetching.
                                viewModel.requestState.value = Result.Success(null)
                                viewModel.matches.clear()
                                viewModel.matches.addAll(it)
                            } ?: viewModel.postMessage(ErrorMessages.errorRefresh)
                        } ?: viewModel.postMessage(ErrorMessages.errorRefresh)
                    },
                )
            }
        }
    }
}
