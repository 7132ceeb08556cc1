package com.brivotor.core

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.GraphicsMode
import testing.settleUntil
import testing.startServer
import testing.stopServer
import testing.texts

/** MainActivity against the server stand-in: Splash, then Home with the server's items and ad units; the left menu lists the server's items, and back closes it first. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val server = startServer()

    @After
    fun stop() = stopServer(server)

    @Test
    fun homeShowsTheServersItemsAndTheDrawerListsTheLeftMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        val drawer = activity.globals.scaffoldState.drawerState
        val homeItems = listOf("Headlines", "City council approves new metro line", "Latest News")
        settleUntil { texts(root).containsAll(homeItems) }
        texts(root).let { assertTrue("$it", it.containsAll(homeItems)) }
        // Home's sticky and interstitial units are requested; the stand-in answers both with "No fill".
        val adAnswers = listOf("/6499/example/home-sticky: No fill", "/6499/example/home-interstitial: No fill")
        settleUntil { ShadowLog.getLogs().map { it.msg }.containsAll(adAnswers) }
        assertTrue(ShadowLog.getLogs().map { it.msg }.containsAll(adAnswers))

        activity.lifecycleScope.launch(AndroidUiDispatcher.Main) { drawer.open() }
        settleUntil { drawer.isOpen }
        assertTrue(drawer.isOpen)
        texts(root).let { assertTrue("$it", it.containsAll(listOf("Home", "News", "Columnists", "Markets"))) }

        activity.onBackPressed()
        settleUntil { drawer.isClosed }
        assertTrue(drawer.isClosed)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aConfigurationChangeRecreatesTheActivityAndTheAppGoesOn() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil { "Headlines" in texts(controller.get().window.decorView) }

        // A locale change, for one, is not handled by onConfigurationChanged: the activity is made anew.
        controller.recreate()
        val root = controller.get().window.decorView
        settleUntil { "Headlines" in texts(root) }
        assertTrue(texts(root).toString(), "Headlines" in texts(root))
    }
}
