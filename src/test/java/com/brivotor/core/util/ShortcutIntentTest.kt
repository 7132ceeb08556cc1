package com.brivotor.core.util

import android.content.Intent
import android.content.pm.ShortcutManager
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.settleUntil
import testing.withServer

/** A shortcut's launch intent opens its link once the all-config is in; the config's active shortcuts are published. */
@RunWith(RobolectricTestRunner::class)
class ShortcutIntentTest {
    @Test
    fun aShortcutIntentOpensItsLink() = withServer {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.brivotor.core", MainActivity::class.java.name)
            .putExtra("shortcut_title", "Bridge").putExtra("shortcut_external", "news://104")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val shortcuts = App.instance.getSystemService(ShortcutManager::class.java)!!
        // Splash is done once the config's shortcuts are published; the link shows over Home then.
        settleUntil { shortcuts.dynamicShortcuts.isNotEmpty() && App.instance.navController.currentDestination?.hasRoute<Screen.VelroNix>() == true }
        assertEquals(listOf("Technology"), shortcuts.dynamicShortcuts.map { it.shortLabel.toString() })
        val current = App.instance.navController.currentBackStackEntry!!
        assertTrue(current.destination.route, current.destination.hasRoute<Screen.VelroNix>())
        assertEquals("news://104", current.toRoute<Screen.VelroNix>().external)
    }
}
