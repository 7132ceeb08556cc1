/*
 * Runs the advertorial visibility tracker in a LaunchedEffect keyed only on listState, so a new
 * pageNumber alone does not restart it.
 */
package ui.ads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect

@Composable
fun AdvertorialEffectLambda(listState: LazyListState, pageNumber: Int, visibleState: MutableState<Boolean>) {
    LaunchedEffect(listState) {
        TemplateAdvertorialAdsEffect(
            scrollAwareListState = listState,
            visibleState = visibleState,
            pageNumber = pageNumber
        )
    }
}
