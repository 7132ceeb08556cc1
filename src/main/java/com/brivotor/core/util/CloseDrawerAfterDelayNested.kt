/*
 * Closes the passed menu drawer once a 50 ms delay ends.
 */
package com.brivotor.core.util

import kotlinx.coroutines.delay
import app.menu.DrawerState as MenuDrawerState

suspend fun closeDrawerAfterDelayNested(state: MenuDrawerState) {
    delay(50L)
    state.close()
}
