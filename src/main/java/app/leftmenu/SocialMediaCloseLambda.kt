/*
 * Waits 50 ms, then calls snapTo with Closed on the given drawer state, so it must run inside a
 * coroutine.
 */
package app.leftmenu

import app.menu.DrawerValue as DrawerPosition
import app.menu.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Closes the drawer after a short delay
 */
class SocialMediaCloseLambda(@JvmField val channel: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(50L)
        channel.snapTo(DrawerPosition.Closed)
    }
}
