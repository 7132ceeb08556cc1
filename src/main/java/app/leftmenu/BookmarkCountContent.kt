/*
 * Keys a LaunchedEffect on the drawer's current value, so the bookmark count is reloaded on first
 * composition and after every drawer state change.
 */
package app.leftmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import app.menu.DrawerState

@Composable
fun BookmarkCountContent(
    drawerState: DrawerState,
    count: MutableIntState
) {
    LaunchedEffect(
        drawerState.currentValue
    ) {
        BookmarkCountLoader(count)
    }
}
