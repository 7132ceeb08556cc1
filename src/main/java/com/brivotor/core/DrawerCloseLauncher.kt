/*
 * Runs DrawerAnimationCloser on the main dispatcher, so callers in any coroutine context can await
 * the close.
 */
package com.brivotor.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DrawerCloseLauncher(
    private val activity: MainActivity,
) {
    suspend fun invoke() {
        withContext(Dispatchers.Main) {
            DrawerAnimationCloser(activity).invoke()
        }
    }
}
