package templates

import com.brivotor.core.util.liveScoreListState
import com.brivotor.core.util.scrollToIndex

import kotlinx.coroutines.CoroutineScope

/**
 * Reads the shared list state once, so the null check and the scroll use the same value.
 */
internal fun scrollToTournament(index: Int): suspend CoroutineScope.() -> Unit = {
    val listState = liveScoreListState
    if (listState != null) {
        scrollToIndex(listState, index)
    }
}
