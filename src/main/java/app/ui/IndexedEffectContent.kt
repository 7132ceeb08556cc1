/*
 * Reruns indexedEffect each time indexState changes, passing along the list and pager states;
 * LaunchedEffect cancels the previous run when the key changes, so only the latest index is acted
 * on.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState

@Composable
fun IndexedEffectContent(indexState: MutableIntState, listState: LazyListState, pagerState: PagerState) {
    LaunchedEffect(
        key1 = indexState.intValue,
        block = {
            indexedEffect(indexState, listState, pagerState)
        }
    )
}
