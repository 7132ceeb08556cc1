/*
 * Each call to start launches a coroutine in the given scope that scrolls the list to the index
 * equal to the current number of tracks in PlaybackUiState.
 */
package app.ui.skeleton

import androidx.compose.foundation.lazy.LazyListState
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.UiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TrackingDialogEffect(
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {

    fun start() {
        scope.launch {
            UiHelper.scrollToIndex(listState, PlaybackUiState.tracks.size)
        }
    }
}
