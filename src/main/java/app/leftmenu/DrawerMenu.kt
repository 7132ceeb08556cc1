package app.leftmenu

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.menu.DrawerState
import app.menu.GlobalsViewModel

/**
 * The left menu's body: the server's left menu, split into its sections. Grid items
 * (horizontalGrid) form the top section; leftMenuSettings heads the list and leftMenuSocial's
 * icon row closes it (the response's settings are the settings page's rows). No section is
 * expanded at first.
 */
@Composable
fun DrawerMenu(drawerState: DrawerState) {
    val navigator: GlobalsViewModel = hiltViewModel()
    val scope = rememberCoroutineScope()
    val expandedIndex = remember { mutableIntStateOf(-1) }
    val lazyListState = rememberLazyListState()
    val menu = navigator.uiState.menuItems.firstOrNull()
    val menuItems = menu?.leftMenu.orEmpty()
    LeftMenuContent(
        topItems = ArrayList(menuItems.filter { it.type == "horizontalGrid" }),
        headerItems = ArrayList(menu?.leftMenuSettings.orEmpty()),
        scope = scope,
        navigator = navigator,
        mainItems = ArrayList(menuItems.filter { it.type != "horizontalGrid" }),
        menuItems = menuItems,
        expandedIndex = expandedIndex,
        lazyListState = lazyListState,
        drawerState = drawerState,
        footerItems = ArrayList(menu?.leftMenuSocial.orEmpty()),
        bottomItems = ArrayList(),
    )
}
