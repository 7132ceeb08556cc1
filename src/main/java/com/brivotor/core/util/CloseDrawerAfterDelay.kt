/*
 * Waits 50 ms, then closes the given menu drawer while suspended.
 */
package com.brivotor.core.util

import kotlinx.coroutines.delay
import app.menu.DrawerState as MenuDrawerState

suspend fun closeDrawerAfterDelay(state: MenuDrawerState) {
    delay(50L)
    state.close()
}
