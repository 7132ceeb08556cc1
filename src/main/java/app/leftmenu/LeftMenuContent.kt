/*
 * Lays out the drawer menu as a lazy column bound to the shared lazyListState and fills it through
 * LeftMenuListContent. The same expandedIndex and lazyListState objects reach both the list
 * builder and the open effect, so scroll and expansion set while browsing are reset there.
 */
package app.leftmenu

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.domain.model.MenuItem
import app.menu.DrawerState
import app.menu.GlobalsViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun LeftMenuContent(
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
    LazyColumn(
        state = lazyListState
    ) {
        LeftMenuListContent(
            topItems        = topItems,
            headerItems     = headerItems,
            scope           = scope,
            navigator       = navigator,
            mainItems       = mainItems,
            menuItems       = menuItems,
            expandedIndex   = expandedIndex,
            lazyListState   = lazyListState,
            drawerState     = drawerState,
            footerItems     = footerItems,
            bottomItems     = bottomItems
        )
    }

    // Keyed on currentValue, the effect restarts on each drawer transition and cancels the
    // previous run; DrawerOpenEffect then acts only when the new value is Open.
    LaunchedEffect(
        drawerState.currentValue
    ) {
        DrawerOpenEffect(drawerState, lazyListState, expandedIndex)
    }
}
