/*
 * Pauses the caller 50 milliseconds before closing the menu drawer.
 */
package com.brivotor.core.util

import kotlinx.coroutines.delay
import app.menu.DrawerState as MenuDrawerState

suspend fun closeDrawerAfterDelayAlt(state: MenuDrawerState) {
    delay(50)
    state.close()
}
