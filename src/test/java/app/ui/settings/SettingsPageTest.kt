package app.ui.settings

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.menu.Prefs
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.label
import testing.nodes
import testing.setDeviceId
import testing.settleUntil
import testing.startServer
import testing.step
import testing.stopServer
import testing.tap
import testing.texts
import testing.windows

/** The settings page as page://settings opens it, with the server stand-in's rows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsPageTest {
    private val server = startServer().also { setDeviceId("settings-device") }
    private val activity = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(App.instance, MainActivity::class.java).putExtra("external", "page://settings")
    ).setup().get()
    private val root: View = activity.window.decorView

    init {
        settleUntil { "Version" in texts(root) }
    }

    @After
    fun stop() = stopServer(server)

    private fun row(text: String) = nodes(root).last { label(it) == text }.boundsInWindow

    // One start a class: the app's state of a start (App's companion) outlives the test.
    @Test
    fun theThemeSwitchDarkensTheWholePageAndTheVersionRowOpensTheDialogOnlyOnTheTenthTap() {
        // The switch sits at the end of its row.
        tap(root.width * 0.88f, row("Dark mode").center.y)
        step(500)
        assertEquals("Dark", App.themeMode.value)
        assertEquals("Dark", Prefs.getPreferences().getString("APP_THEME", null))
        // The page's background below its last row is the settings page's dark colour.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        assertEquals(0xFF121212.toInt(), bitmap.getPixel(root.width / 2, (row("Version").bottom + 20).toInt()))

        val version = row("Version")
        tap(version.center.x, version.center.y)
        step(500)
        assertFalse("Code" in texts(*windows()))
        repeat(9) { tap(version.center.x, version.center.y) }
        settleUntil { "Code" in texts(*windows()) }
        assertTrue("Code" in texts(*windows()))
    }
}
