/*
 * Returns a suspend block that passes PlaybackUiState.scope and index to scrollToIndex, and does
 * nothing while that scope is null.
 */
package templates

import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.UiHelper.scrollToIndex

import kotlinx.coroutines.CoroutineScope

internal fun scrollToTournament(index: Int): suspend CoroutineScope.() -> Unit = {
    val listState = PlaybackUiState.scope
    if (listState != null) {
        scrollToIndex(listState, index)
    }
}
