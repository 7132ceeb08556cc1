package app.update

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import java.time.Duration

/** A first config that asks for a newer version shows the update popup on Splash; "Later" goes on to Home, "Update now" to the store. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdatePopupTest {
    @Test
    fun aNewerVersionShowsThePopup() = withPopup {
        assertTrue(texts().toString(), "Headlines" !in texts())
        click("Later")
        settleUntil { "Headlines" in texts() }
        assertTrue(texts().toString(), "Headlines" in texts())
    }

    /** "Update now" opens the app's store page (its web page when no app takes the market link). */
    @Test
    fun updateNowOpensTheStorePage() = withPopup {
        click("Update now")
        val started = shadowOf(App.instance).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=" + App.instance.packageName, started?.dataString)
    }

    private fun withPopup(block: () -> Unit) {
        val server = ApiServer.start()
        System.setProperty("app.server", server.url())
        try {
            val config = JsonParser.parseString(File(ApiServer.DEFAULT_DATA, "config/8/11.8.1.json").readText()).asJsonObject
            val version = config.getAsJsonObject("data").getAsJsonObject("settings").getAsJsonObject("checkVersionHms")
            version.addProperty("marketVersion", 999)
            version.addProperty("title", "A new version is out")
            server.respond("config/8/11.8.1", 200, config.toString())
            Robolectric.buildActivity(MainActivity::class.java).setup()

            settleUntil { "A new version is out" in texts() }
            assertTrue(texts().toString(), "A new version is out" in texts())
            block()
        } finally {
            server.stop()
            System.clearProperty("app.server")
        }
    }

    /** The popup is a dialog, a window of its own: every window's compose roots are read, each laid out first. */
    @Suppress("UNCHECKED_CAST")
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return windows.flatMap(::views).filterIsInstance<ViewRootForTest>()
            .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun label(n: SemanticsNode): String =
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    private fun texts(): List<String> = nodes().map(::label).filter { it.isNotBlank() }

    private fun click(text: String) {
        var n: SemanticsNode? = nodes().first { label(it) == text }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!()
    }

    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end && !done()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
