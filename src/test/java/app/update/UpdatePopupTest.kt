package app.update

import apiserver.ApiServer
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testing.label
import testing.settleUntil
import testing.text
import testing.windows
import testing.withServer

/** A first config that asks for a newer version shows the update popup on Splash; "Later" goes on to Home, "Update now" to the store. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdatePopupTest {
    @Test
    fun aNewerVersionShowsThePopup() = withPopup {
        assertTrue(texts().toString(), "Headlines" !in texts())
        click("Later")
        settleUntil(60_000) { "Headlines" in texts() }
        assertTrue(texts().toString(), "Headlines" in texts())
    }

    /** "Update now" opens the app's store page (its web page when no app takes the market link). */
    @Test
    fun updateNowOpensTheStorePage() = withPopup {
        click("Update now")
        val started = shadowOf(App.instance).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=" + App.instance.packageName, started?.dataString)
    }

    private fun withPopup(block: () -> Unit) = withServer { server ->
        val config = JsonParser.parseString(File(ApiServer.DEFAULT_DATA, "config/8/11.8.1.json").readText()).asJsonObject
        val version = config.getAsJsonObject("data").getAsJsonObject("settings").getAsJsonObject("checkVersionHms")
        version.addProperty("marketVersion", 999)
        version.addProperty("title", "A new version is out")
        server.respond("config/8/11.8.1", 200, config.toString())
        Robolectric.buildActivity(MainActivity::class.java).setup()

        settleUntil(60_000) { "A new version is out" in texts() }
        assertTrue(texts().toString(), "A new version is out" in texts())
        block()
    }

    /** The popup is a dialog, a window of its own: every window's compose roots are read. */
    private fun nodes() = testing.nodes(*windows(), mergingEnabled = false)

    private fun texts(): List<String> = nodes().mapNotNull(::text)

    private fun click(text: String) = testing.click(nodes().first { label(it) == text })
}
