/*
 * Suspends for 50 milliseconds, then snaps the drawer to Closed, exactly as NotifyCloseDrawer
 * does.
 */
package app.leftmenu

import app.menu.DrawerState
import app.menu.DrawerValue
import kotlinx.coroutines.delay

suspend fun SettingsCloseDrawer(
    drawerState: DrawerState
) {
    delay(50L)
    drawerState.snapTo(DrawerValue.Closed)
}
