package com.brivotor.core.util

import kotlinx.coroutines.delay
import menu.MenuDrawerState
import menu.MenuDrawerValue

suspend fun closeDrawerAfterDelay(state: MenuDrawerState) {
    // Cancelling the caller during this delay leaves the drawer open.
    delay(50L)
    state.animateTo(MenuDrawerValue.Closed)
}
