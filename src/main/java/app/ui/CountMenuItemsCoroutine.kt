/*
 * Collects the list selector's snapshots and stores the sum of their sizes, but an empty result
 * leaves the previous count unchanged.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.s1_2
import androidx.compose.runtime.snapshotFlow
import l0.m_2

suspend fun countMenuItems(listState: LazyListState, countState: s1_2) {
    snapshotFlow(ListItemsSelector(listState, 0)).collect { value ->
        val lists = value as List<m_2>
        if (lists.isNotEmpty()) {
            countState.a(lists.sumOf { it.size })
        }
    }
}
