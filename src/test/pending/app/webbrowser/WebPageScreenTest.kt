package app.webbrowser

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import apiserver.ApiServer
import com.brivotor.core.MainActivity
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.util.handleClickItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An internal:// link opens the in-app web page on its URL; the top bar's back steps through the page's history. */
@RunWith(RobolectricTestRunner::class)
class WebPageScreenTest {
    private lateinit var server: ApiServer
    private lateinit var activity: MainActivity

    @Before
    fun openWebPage() {
        server = ApiServer.start()
        System.setProperty("app.server", server.url())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { activity.globals.menuItems.isNotEmpty() }
        handleClickItem(ClickItemData(external = "internal://https://example.com/first"))
        settleUntil { webView() != null }
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server")
    }

    @Test
    fun internalLinkLoadsTheGivenUrl() {
        assertEquals("https://example.com/first", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun topBarBackLoadsThePreviousPageOfTheHistory() {
        val view = webView()!!
        val client = view.webViewClient
        // A tapped link: the client records it, and its page start lights the back arrow.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://example.com/second")))
        client.onPageStarted(view, "https://example.com/second", null)
        assertTrue(activity.globals.isBackActive.value)

        assertTrue(activity.globals.navBarActions!!("navigateBack"))
        assertEquals("https://example.com/first", shadowOf(view).lastLoadedUrl)
        // Other items are left to the top bar.
        assertFalse(activity.globals.navBarActions!!("bookmark"))
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The page's own WebView (the page widgets' ones are SafeWebViews). */
    private fun webView(v: View = activity.window.decorView): WebView? = when {
        v is WebView && v.javaClass == WebView::class.java -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !done()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
