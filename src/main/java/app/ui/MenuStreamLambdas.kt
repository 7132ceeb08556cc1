package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import app.ui.theme.CustomTypography
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data

// The parts of the TV schedule's day tabs (showMenuStreams): the tab row's items, the pager sync and
// the tab scroll.

/** The day tabs: one StreamItemContent per menuStream entry; without typography the default styles are used. */
fun MenuStreamItemsLambda(
    data: Data,
    selectedIndex: MutableIntState,
    config: Config,
    focusedIndex: MutableIntState,
    textStyles: CustomTypography?,
    selectedColor: Color,
    unselectedColor: Color
): LazyListScope.() -> Unit = {
    val menuStreams = data.menuStream.orEmpty()
    items(
        menuStreams.size,
        itemContent = StreamItemContent(
            menuStreams, selectedIndex, config, focusedIndex, textStyles ?: CustomTypography(), selectedColor,
            unselectedColor
        )
    )
}

/** Moves the selected tab with the outer pager's page; nothing when there is no pager. */
fun MenuStreamPagerLambda(
    state: PagerState?,
    data: Data,
    focusedIndex: MutableIntState,
    selectedIndex: MutableIntState
): @Composable () -> Unit = {
    if (state != null) {
        LaunchedEffect(state, data) { TabDateSyncEffect(state, focusedIndex, selectedIndex) }
    }
}

/** Scrolls the tab row, and the outer pager, to the selected tab whenever the selection changes. */
fun MenuStreamScrollLambda(
    selectedIndex: MutableIntState,
    listState: LazyListState,
    state: PagerState?
): @Composable () -> Unit = {
    LaunchedEffect(selectedIndex.intValue) { DateTabsScroller(listState, selectedIndex, state).run() }
}

/** A tap on day tab [index]: it becomes the selected tab, and the pager's next page change is not taken back. */
fun StreamItemClick(selectedIndex: MutableIntState, index: Int, pendingState: MutableIntState): () -> Unit = {
    pendingState.intValue = 1
    selectedIndex.intValue = index
}
