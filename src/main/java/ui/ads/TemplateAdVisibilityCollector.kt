/*
 * Suspends while its caller's scope lives, mirroring the pager's current page into two flags that
 * are always opposite. The first flag is true only when the page equals position.
 */
package ui.ads

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun TemplateAdVisibilityCollector(
    pagerState: PagerState,
    visibleState: MutableState<Boolean>,
    position: Int,
    controlState: MutableState<Boolean>,
) {
    snapshotFlow { pagerState.currentPage }.collect {
        visibleState.value = it == position
        controlState.value = it != position
    }
}
