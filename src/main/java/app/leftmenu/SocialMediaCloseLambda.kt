package app.leftmenu

import menu.DrawerPosition
import app.menu.DrawerState
import yu.c0_2
import yu.n0_2

/**
 * Closes the drawer after a short delay
 */
class SocialMediaCloseLambda(@JvmField val channel: DrawerState) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        n0_2.b(50L)
        // This is reached only after the 50L pause above.
        channel.changeTo(DrawerPosition.Closed)
    }
}
