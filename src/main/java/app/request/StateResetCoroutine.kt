/*
 * Sets the state holder's UI state back to Result.Idle; the unchecked cast requires uiState to be
 * a MutableState.
 */
package app.request

import androidx.compose.runtime.MutableState
import app.menu.Result

@Suppress("UNCHECKED_CAST")
class StateResetCoroutine(private val stateHolder: BaseViewModel<*>) {
    suspend operator fun invoke() {
        (stateHolder.uiState as MutableState<Result<*>>).value = Result.Idle
    }
}
