/*
 * Collects, until cancelled, the value ValueGetter reads from the pager state, debounced so only
 * values stable for 250 ms reach TabIndexCollector, which updates the two int states.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
suspend fun TabDateSyncEffect(
    listState: PagerState,
    pendingState: MutableIntState,
    indexState: MutableIntState
) {
    // Debounce the value observed from the pager state
    val debouncedFlow = snapshotFlow(ValueGetter(listState, 0) as () -> Int?).debounce(250L)

    debouncedFlow.collect(TabIndexCollector(pendingState, indexState))
}
