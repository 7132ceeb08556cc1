package app.leftmenu

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.bottomItemsSection
import com.brivotor.core.util.footerItemsSection
import com.brivotor.core.util.menuHeaderSection
import com.brivotor.core.util.menuItemsSection
import com.brivotor.core.util.topItemsSection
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
        menuHeaderSection(headerItems, scope, navigator)

        // split mainItems at horizontalGrid position
        val hgIndex = menuItems.indexOfFirst { it.type == "horizontalGrid" }
        menuItemsSection(
            mainItems.take(hgIndex),
            expandedIndex, scope, lazyListState, drawerState
        )

        topItemsSection(topItems, scope, drawerState)

        // split bottom: everything after the last item of the first part
        val bottom: List<MenuItem> = if (mainItems.isNotEmpty()) {
            val hg = mainItems.take(hgIndex)
            // With mainItems [a,b,c,d] and hgIndex 2, hg is [a,b], bound is 2 and bottom is [c,d].
            // Bound 0 means no split was found, so everything goes below.
            val bound = mainItems.indexOfLast { it in hg } + 1
            if (bound == 0) mainItems.toList()
            else mainItems.drop(bound)
        } else emptyList()

        menuItemsSection(bottom, expandedIndex, scope, lazyListState, drawerState)
        footerItemsSection(footerItems, scope, drawerState)
        bottomItemsSection(bottomItems, scope, drawerState)

    } else {
        // MODE 2 — no topItems, flat list
        menuHeaderSection(headerItems, scope, navigator)
        menuItemsSection(mainItems, expandedIndex, scope, lazyListState, drawerState)
        footerItemsSection(footerItems, scope, drawerState)
        bottomItemsSection(bottomItems, scope, drawerState)
        // topItems is empty in this branch, so this section is called with an empty list.
        topItemsSection(topItems, scope, drawerState)
    }
}
