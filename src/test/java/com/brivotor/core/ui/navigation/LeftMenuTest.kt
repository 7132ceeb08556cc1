package com.brivotor.core.ui.navigation

import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brivotor.core.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.click
import testing.label
import testing.nodes
import testing.settleUntil
import testing.startServer
import testing.stopServer
import testing.texts

/** The left menu's items open their own pages, also from another category page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LeftMenuTest {
    private val server = startServer()

    @After
    fun stop() = stopServer(server)

    private fun start(): Pair<MainActivity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        settleUntil { "City council approves new metro line" in texts(root) }
        return activity to root
    }

    /** Clicks the last element on the screen that shows [text] or is described so (the one drawn on top), once there is one. */
    private fun click(root: View, text: String) {
        val shows = { node: SemanticsNode ->
            node.boundsInWindow.right > 0 && text in listOf(label(node), node.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull())
        }
        settleUntil { nodes(root, mergingEnabled = false).any(shows) }
        click(nodes(root, mergingEnabled = false).last(shows))
    }

    /** Clicks [text], then waits for [shown]. */
    private fun open(root: View, text: String, shown: String) {
        click(root, text)
        settleUntil { texts(root).any { shown in it } }
        assertTrue("$text: ${texts(root)}", texts(root).any { shown in it })
    }

    /** Opens the left menu with the menu icon, once it has closed from the last click. */
    private fun openLeftMenu(activity: MainActivity, root: View) {
        val drawer = activity.globals.scaffoldState.drawerState
        settleUntil { drawer.isClosed }
        click(root, "menu")
        settleUntil { drawer.isOpen }
    }

    @Test
    fun leftMenuMovesFromOneCategoryPageToAnother() {
        val (activity, root) = start()
        openLeftMenu(activity, root)
        open(root, "News", "Health")
        open(root, "Economy", "Central bank holds interest rate")
        openLeftMenu(activity, root)
        open(root, "News", "Health")
        open(root, "Health", "About our health pages")
        assertFalse(texts(root).toString(), texts(root).any { "Central bank holds interest rate" in it })
    }
}
