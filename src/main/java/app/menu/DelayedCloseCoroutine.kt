/*
 * MenuItemClickAction2 launches this for kind 0, so the drawer's close() runs 50 ms after a menu
 * item is tapped.
 */
package app.menu

import app.menu.DrawerState as MenuDrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits briefly, then closes the menu drawer.
 */
class DelayedCloseCoroutine(
    val menuState: MenuDrawerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(50L)
        menuState.close()
    }
}
