package com.brivotor.core.util

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import apiserver.ApiServer
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A shortcut's launch intent opens its link once the all-config is in; the config's active shortcuts are published. */
@RunWith(RobolectricTestRunner::class)
class ShortcutIntentTest {
    @Test
    fun aShortcutIntentOpensItsLink() {
        val server = ApiServer.start()
        System.setProperty("app.server", server.url())
        try {
            val intent = Intent(Intent.ACTION_MAIN).setClassName("com.brivotor.core", MainActivity::class.java.name)
                .putExtra("shortcut_title", "Bridge").putExtra("shortcut_external", "news://104")
            Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            val shortcuts = App.instance.getSystemService(ShortcutManager::class.java)!!
            // Splash is done once the config's shortcuts are published; the link shows over Home then.
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end &&
                (shortcuts.dynamicShortcuts.isEmpty() || App.instance.navController.currentDestination?.hasRoute<Screen.VelroNix>() != true)
            ) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            assertEquals(listOf("Technology"), shortcuts.dynamicShortcuts.map { it.shortLabel.toString() })
            val current = App.instance.navController.currentBackStackEntry!!
            assertTrue(current.destination.route, current.destination.hasRoute<Screen.VelroNix>())
            assertEquals("news://104", current.toRoute<Screen.VelroNix>().external)
        } finally {
            server.stop()
            System.clearProperty("app.server")
        }
    }
}
