package app.request

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import apiserver.ApiServer
import com.brivotor.core.MainActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testing.click
import testing.settleUntil
import testing.step
import testing.texts
import testing.withServer

/** A list screen's pull to refresh: it loads the list again from its first page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PullToRefreshTest {

    @Test
    fun aRefreshDropsTheNextPageStillLoading() = withServer { server ->
        val home = JsonParser.parseString(File(ApiServer.DEFAULT_DATA, "v2/link/home.json").readText()).asJsonObject
        // Home as two pages of one widget each, told apart by the widget's title.
        fun page(title: String, next: String?) = JsonObject().apply {
            val widget = home.getAsJsonArray("data").last().deepCopy().asJsonObject
            widget["config"].asJsonObject["widgetTitle"].asJsonObject.addProperty("text", title)
            add("meta", home["meta"])
            add("pagination", JsonObject().apply { addProperty("next_url", next) })
            add("data", JsonArray().apply { add(widget) })
        }.toString().replace("{{server}}", server.url())
        server.respond("v2/link/home", 200, page("First page", "v2/link/home-2"))
        server.respond("v2/link/home-2", 200, page("Second page", null))
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        settleUntil { "First page" in texts(root) }
        // The consent popup takes every touch until it is closed.
        click(root, "Kapat")

        // The next page answers 1 s late, the first one, asked for again, 2 s late.
        server.delay("v2/link/home-2", 1000)
        server.delay("v2/link/home", 2000)
        // Up at the end of the list the next page is asked for; a pull down then refreshes the list.
        drag(root, 300f, 100f)
        settleUntil { server.requests("v2/link/home-2").isNotEmpty() }
        assertTrue(server.requests().toString(), server.requests("v2/link/home-2").isNotEmpty())
        drag(root, 100f, 300f)
        settleUntil { server.requests("v2/link/home").size == 2 }
        assertEquals(server.requests().toString(), 2, server.requests("v2/link/home").size)
        // The next page never shows, and the first is shown once.
        settleUntil(timeoutMillis = 3_000) { "Second page" in texts(root) }
        assertEquals(listOf("First page"), texts(root).filter { it.endsWith(" page") })
    }

    /** A finger's drag down the middle of the screen from [y] to [toY] (up when it is less), in ten moves. */
    private fun drag(root: View, y: Float, toY: Float) {
        val x = root.width / 2f
        val dy = toY - y
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            step(20)
            root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0))
        step(20)
    }
}
