package com.brivotor.core.ui.navigation

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.open
import testing.startServer
import testing.startAtHome
import testing.stopServer
import testing.texts

/** The bottom bar's tabs open their own pages, with the server's items. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BottomBarTest {
    private val server = startServer()

    @After
    fun stop() = stopServer(server)

    @Test
    fun bottomBarTabsOpenTheirPages() {
        val (_, root) = startAtHome()
        open(root, "Galleries", "Photos of the week")
        // The Galleries tab shows the Discover page, with the server's items behind its link.
        assertTrue(server.requests("v2/link/discover").isNotEmpty())
        open(root, "Videos", "Highlights of the derby")
        open(root, "Authors", "Why the metro line matters")
        assertFalse(texts(root).toString(), texts(root).any { "Highlights of the derby" in it })
    }
}
