package com.brivotor.core.ui.navigation

import android.view.View
import com.brivotor.core.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.open
import testing.settleUntil
import testing.startServer
import testing.stopServer
import testing.texts

/** The bottom bar's tabs open their own pages, with the server's items. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BottomBarTest {
    private val server = startServer()

    @After
    fun stop() = stopServer(server)

    private fun start(): Pair<MainActivity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        settleUntil { "City council approves new metro line" in texts(root) }
        return activity to root
    }

    @Test
    fun bottomBarTabsOpenTheirPages() {
        val (_, root) = start()
        open(root, "Galleries", "Photos of the week")
        open(root, "Videos", "Highlights of the derby")
        open(root, "Authors", "Why the metro line matters")
        assertFalse(texts(root).toString(), texts(root).any { "Highlights of the derby" in it })
    }
}
