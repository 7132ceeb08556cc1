/*
 * Waits 750 ms, then follows the list's visible items and sets visibleState once the item at index
 * pageNumber appears on screen.
 */
package ui.ads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay

suspend fun TemplateAdvertorialAdsEffect(
    scrollAwareListState: LazyListState,
    visibleState: MutableState<Boolean>,
    pageNumber: Int
) {
    delay(750)
    snapshotFlow {
        scrollAwareListState.layoutInfo.visibleItemsInfo
    }.collect { info ->
        // Once the item has been seen, the flag stays set
        if (visibleState.value == false) {
            // For example, with pageNumber 3 and visible indices 2 to 5 the flag becomes true,
            // while with indices 0 to 2 it stays false.
            visibleState.value = info.map { it.index }.contains(pageNumber)
        }
    }
}
