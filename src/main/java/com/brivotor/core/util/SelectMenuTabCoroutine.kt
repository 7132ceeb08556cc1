/*
 * Animates the tab pager to the tab titled like the menu item, or to page 0 when no title matches.
 */
package com.brivotor.core.util

import com.brivotor.core.domain.model.MenuSubItem
import app.menu.GlobalsViewModel

suspend fun selectMenuTabCoroutine(state: GlobalsViewModel, menuItem: MenuSubItem) {
    val index = state.uiState.tabs.indexOfFirst { it.title == menuItem.title }
    state.uiState.listState?.animateScrollToPage(
        if (index == -1) 0 else index
    )
}
