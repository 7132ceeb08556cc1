/*
 * Renders one pager page as a vertically scrolling list of that page's carousel items, followed by
 * a PagerOverlay driven by the list's scroll state and the current page counter.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import components.OverlayBox
import components.pagerNestedScrollConnection
import kotlinx.coroutines.CoroutineScope

@Composable
fun PagerScope.PagerContent(
    page: Int,
    listState: LazyListState,
    carouselList: ArrayList<*>,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    currentPage: MutableIntState,
) {
    // The shared pagerNestedScrollConnection is captured once and attached to the list without a
    // nested scroll dispatcher.
    val connection = remember { pagerNestedScrollConnection }
    // The items builder is rebuilt only when the list, page, scope or pager state changes;
    // listState and currentPage are not keys.
    val itemsContent: LazyListScope.() -> Unit = remember(carouselList, page, coroutineScope, pagerState) {
        PagerPageItems(carouselList, page, coroutineScope, pagerState)
    }

    LazyColumn(
        modifier = Modifier.nestedScroll(connection, null),
        state = listState,
        content = itemsContent,
    )

    OverlayBox {
        PagerOverlay(listState, currentPage)
    }
}
