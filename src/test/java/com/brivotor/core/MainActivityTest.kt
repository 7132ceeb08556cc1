package com.brivotor.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** MainActivity against the server stand-in: Splash, then Home with the server's items; the left menu lists the server's items, and back closes it first. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start()
        System.setProperty("app.server", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server")
    }

    @Test
    fun homeShowsTheServersItemsAndTheDrawerListsTheLeftMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.globals.scaffoldState.drawerState
        val homeItems = listOf("Headlines", "City council approves new metro line", "Latest News")
        settleUntil(activity.window.decorView) { texts(it).containsAll(homeItems) }
        texts(activity.window.decorView).let { assertTrue("$it", it.containsAll(homeItems)) }

        activity.lifecycleScope.launch(AndroidUiDispatcher.Main) { drawer.open() }
        settleUntil(activity.window.decorView) { drawer.isOpen }
        assertTrue(drawer.isOpen)
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Home", "News", "Columnists", "Podcasts")))

        activity.onBackPressed()
        settleUntil(activity.window.decorView) { drawer.isClosed }
        assertTrue(drawer.isClosed)
        assertFalse(activity.isFinishing)
    }

    private fun settleUntil(root: View, done: (View) -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !done(root)) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun texts(v: View): List<String> =
        (if (v is ViewRootForTest) v.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true).mapNotNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        } else emptyList()) + if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
