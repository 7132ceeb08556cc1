/*
 * Draws a row or grid of tappable search-menu cells, styled from a Config, and keeps one selected
 * cell in step with an optional pager. TemplateSearchMenu owns a single selected index in a
 * MutableIntState and hands that same state object to every MenuSearchCell it creates. A tap
 * writes the cell's index into that state and then scrolls the pager and the row to it. A
 * collector of the pager's current page writes back into the same state, so a swipe also moves the
 * highlight. The widget type string picks the layout: "horizontal" gives a scrolling LazyRow,
 * "vertical" gives a fixed grid of weighted Rows.
 */
package com.brivotor.core.ui.templates

import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.WidgetContainer
import app.ui.modifier.noRippleClickable as clickableItem
import app.request.BaseViewModel
import app.ui.common.cellArrangement
import app.ui.common.resolveColor as titleFontColor
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.MenuSearch
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.getThemeColor
import kotlinx.coroutines.launch

@Composable
fun MenuSearchCell(
    index: Int,
    selectedIndex: MutableIntState,
    menuSearch: MenuSearch,
    config: Config,
    pagerState: PagerState?,
    listState: LazyListState?,
    viewModel: BaseViewModel<*>,
    modifier: Modifier
) {

    val coroutineScope = rememberCoroutineScope()
    // Reading intValue here subscribes this cell to the shared state, so every cell recomposes
    // when the selection moves and only the one whose index matches is highlighted.
    val isSelected = selectedIndex.intValue == index

    // Selected cells take the normal background color pair and unselected cells take the
    // "Deselect" pair.
    val cellModifier = if (isSelected) {
        Modifier.applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight)
    } else {
        Modifier.applyThemeBackground(config.cell.bgColorDarkDeselect, config.cell.bgColorLightDeselect)

    }
    val textColor = if (isSelected) {
        // The selected text color comes from titleFontColor with only the dark color passed, while
        // the unselected color goes through getThemeColor with a dark and light pair.
        titleFontColor(config, config.title.fontColorDark)
    } else {
        getThemeColor(config.title.fontColorDarkDeselect, config.title.fontColorLightDeselect)
    }
    // Horizontal padding only applies to cells shown in the scrolling row
    val cellPadding = if (listState == null) 0.dp else scaledDp(3f)

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(scaledDp(config.cell.radius)))
            .then(cellModifier)
            .clickableItem {
                // The selection is set before the coroutine starts, so the highlight changes at
                // once rather than after the scroll animations finish.
                selectedIndex.intValue = index
                // The two animations run one after the other, because animateScrollToPage suspends
                // until the pager settles. A null pager or list simply skips its step.
                coroutineScope.launch {
                    pagerState?.animateScrollToPage(index)
                    listState?.animateScrollToItem(index)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // The factory runs only when the TextView is first created, so the title is set once
        // there. The color is applied again in update because textColor changes whenever the
        // selection changes.
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    text = menuSearch.title
                    setTextColor(textColor.toArgb())
                }
            },
            modifier = Modifier
                .padding(horizontal = cellPadding, vertical = scaledDp(3f))
                .align(Alignment.Center),
            update = { textView ->
                textView.setTextColor(textColor.toArgb())
            }
        )
    }

}

@Composable
fun <T> TemplateSearchMenu(
    data: Data,
    viewModel: BaseViewModel<T>,
    pagerState: PagerState?
) {
    // With no config nothing is drawn, and the list state and selection are never created.
    val config = data.config ?: return

    val listState = rememberLazyListState()

    // The selection starts at 0, the first cell, until the pager collector or a tap changes it.
    val selectedIndex = remember { mutableIntStateOf(0) }

    // Keep the selected cell in sync with the pager's current page
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current page each time it changes. When pagerState is null it
        // emits null once, which maps to 0. Because the effect is keyed on Unit, it starts once
        // and keeps collecting for as long as this composable stays in the composition.
        snapshotFlow { pagerState?.currentPage }.collect { page ->
            selectedIndex.intValue = page ?: 0
        }
    }

    WidgetContainer(
        modifier = Modifier
            .applyPadding(config.widget.padding)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight),
            contentAlignment = Alignment.TopStart
        ) {
            // Any type other than "horizontal" or "vertical" leaves the background Box empty.
            when (config.widget.type) {
                "horizontal" -> {
                    val contentPadding = PaddingValues(
                        start = scaledDp(config.cell.itemPadding.left),
                        top = scaledDp(config.cell.itemPadding.top),
                        end = scaledDp(config.cell.itemPadding.right),
                        bottom = scaledDp(config.cell.itemPadding.bottom),
                    )
                    val arrangement = Arrangement.spacedBy(
                        scaledDp(config.cell.spacer),
                        Alignment.CenterHorizontally
                    )
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight),
                        state = listState,
                        contentPadding = contentPadding,
                        horizontalArrangement = arrangement
                    ) {
                        // A null menuSearch list becomes empty, so the row renders with no cells.
                        itemsIndexed(data.menuSearch.orEmpty()) { index, item ->
                            MenuSearchCell(
                                index = index,
                                selectedIndex = selectedIndex,
                                menuSearch = item,
                                config = config,
                                pagerState = pagerState,
                                listState = listState,
                                viewModel = viewModel,
                                modifier = Modifier
                            )
                        }
                    }
                }

                "vertical" -> {
                    // chunked needs a positive columnCount and throws otherwise. For example, 7
                    // items with columnCount 3 give rows of sizes 3, 3 and 1.
                    val columns = data.menuSearch?.chunked(config.widget.columnCount)

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = cellArrangement(config),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // If menuSearch is null, columns is null and the grid draws nothing.
                        columns?.forEach { columnItems ->
                            Row(
                                horizontalArrangement = cellArrangement(config),
                                verticalAlignment = Alignment.Top
                            ) {
                                columnItems.forEach { item ->
                                    MenuSearchCell(
                                        index = data.menuSearch!!.indexOf(item),
                                        selectedIndex = selectedIndex,
                                        menuSearch = item,
                                        config = config,
                                        pagerState = pagerState,
                                        listState = null,
                                        viewModel = viewModel,
                                        modifier = Modifier.weight(1f)
                                    )
                                }
                                // Fill remaining space if row is not full
                                if (columnItems.size % config.widget.columnCount != 0) {
                                    // Only the last chunk can be short. For a last row of 1 item
                                    // with 3 columns, the spacer gets weight 2, so the lone cell
                                    // keeps the same one-third width as cells in full rows.
                                    Spacer(
                                        modifier = Modifier.weight(
                                            (config.widget.columnCount - columnItems.size).toFloat()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
