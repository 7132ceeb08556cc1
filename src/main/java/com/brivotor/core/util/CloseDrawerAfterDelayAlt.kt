package com.brivotor.core.util

import kotlinx.coroutines.delay
import menu.MenuDrawerState
import menu.MenuDrawerValue

suspend fun closeDrawerAfterDelayAlt(state: MenuDrawerState) {
    // Same 50 ms wait before closing; a cancelled caller leaves the drawer open.
    delay(50)
    state.animateTo(MenuDrawerValue.Closed)
}
