package com.brivotor.core.ui.navigation

import android.view.View
import com.brivotor.core.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.click
import testing.open
import testing.settleUntil
import testing.startServer
import testing.startAtHome
import testing.stopServer
import testing.texts

/** The left menu's items open their own pages, also from another category page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LeftMenuTest {
    private val server = startServer()

    @After
    fun stop() = stopServer(server)

    /** Opens the left menu with the menu icon, once it has closed from the last click. */
    private fun openLeftMenu(activity: MainActivity, root: View) {
        val drawer = activity.globals.scaffoldState.drawerState
        settleUntil { drawer.isClosed }
        click(root, "menu")
        settleUntil { drawer.isOpen }
    }

    @Test
    fun leftMenuMovesFromOneCategoryPageToAnother() {
        val (activity, root) = startAtHome()
        openLeftMenu(activity, root)
        open(root, "News", "Health")
        open(root, "Economy", "Central bank holds interest rate")
        openLeftMenu(activity, root)
        open(root, "News", "Health")
        open(root, "Health", "About our health pages")
        assertFalse(texts(root).toString(), texts(root).any { "Central bank holds interest rate" in it })
    }
}
