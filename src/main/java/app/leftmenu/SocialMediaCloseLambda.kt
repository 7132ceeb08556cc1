package app.leftmenu

import app.menu.DrawerValue as DrawerPosition
import app.menu.DrawerState
import kotlinx.coroutines.CoroutineScope
import yu.n0_2

/**
 * Closes the drawer after a short delay
 */
class SocialMediaCloseLambda(@JvmField val channel: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        n0_2.b(50L)
        // This is reached only after the 50L pause above.
        channel.snapTo(DrawerPosition.Closed)
    }
}
