/*
 * Closes the drawer only when the globals flag says it is open, and launches the animation in the
 * given scope.
 */
package com.brivotor.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DrawerCloser(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
) {
    fun close() {
        if (activity.globals.isDrawerOpen.value) {
            // The flag is cleared before launching, so repeated calls during the animation launch
            // nothing more.
            activity.globals.isDrawerOpen.value = false
            scope.launch {
                DrawerCloseLauncher(activity).invoke()
            }
        }
    }
}
