/*
 * Emits the drawer menu rows into a lazy list in one of two orders, chosen by whether topItems is
 * empty. With top items, mainItems is split where the first horizontalGrid entry sits in
 * menuItems: the part before goes above the drawer content and the rest below it. Without top
 * items, all sections come in one run before the footer and bottom items, with drawer content
 * last.
 */
package app.leftmenu

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.UiHelper
import app.menu.DrawerState
import app.menu.GlobalsViewModel
import kotlinx.coroutines.CoroutineScope

fun LazyListScope.LeftMenuListContent(
    topItems: ArrayList<MenuItem>,
    headerItems: ArrayList<MenuItem>,
    scope: CoroutineScope,
    navigator: GlobalsViewModel,
    mainItems: ArrayList<MenuItem>,
    menuItems: List<MenuItem>,
    expandedIndex: MutableIntState,
    lazyListState: LazyListState,
    drawerState: DrawerState,
    footerItems: ArrayList<MenuItem>,
    bottomItems: ArrayList<MenuItem>
) {
    // MODE 1 — topItems has data
    if (topItems.isNotEmpty()) {
        UiHelper.addMenuItems(this, headerItems, scope, navigator)

        // split mainItems at horizontalGrid position
        val hgPos = menuItems.indexOfFirst { it.type == "horizontalGrid" }
        // hgIndex counts the mainItems entries that precede the first horizontalGrid in menuItems,
        // or is 0 when there is none. Example: menuItems [A, B, grid, C] and mainItems [A, C] give
        // hgPos 2 and hgIndex 1, so [A] is shown here.
        val hgIndex = if (hgPos < 0) 0 else menuItems.take(hgPos).count { it in mainItems }
        UiHelper.addMenuSections(
            this, mainItems.take(hgIndex),
            expandedIndex, scope, lazyListState, drawerState
        )

        UiHelper.addDrawerContent(this, topItems, scope, drawerState)

        // split bottom: everything after the last item of the first part
        val bottom: List<MenuItem> = if (mainItems.isNotEmpty()) {
            val hg = mainItems.take(hgIndex)
            // bound is one past the last mainItems position matching the first part. In the
            // example, bound is 1 and bottom is [C]. With hgIndex 0 the first part is empty, bound
            // is 0, and all mainItems go to the bottom.
            val bound = mainItems.indexOfLast { it in hg } + 1
            if (bound == 0) mainItems.toList()
            else mainItems.drop(bound)
        } else emptyList()

        UiHelper.addMenuSections(this, bottom, expandedIndex, scope, lazyListState, drawerState)
        UiHelper.addDrawerFooter(this, footerItems, scope, drawerState)
        UiHelper.addMenuItemsWithDividers(this, bottomItems, scope, drawerState)

    } else {
        // MODE 2 — no topItems, flat list
        UiHelper.addMenuItems(this, headerItems, scope, navigator)
        UiHelper.addMenuSections(this, mainItems, expandedIndex, scope, lazyListState, drawerState)
        UiHelper.addDrawerFooter(this, footerItems, scope, drawerState)
        UiHelper.addMenuItemsWithDividers(this, bottomItems, scope, drawerState)
        UiHelper.addDrawerContent(this, topItems, scope, drawerState)
    }
}
