package app.webbrowser

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.menu.GlobalsViewModel
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.handleClickItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import testing.activityWithRoutes
import testing.appViewModels
import testing.setContentWithViewModels
import testing.views

/** An internal:// link opens the in-app web page on its URL; the top bar's back steps through the page's history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebPageScreenTest {

    @Test
    fun internalLinkLoadsItsUrlAndTopBarBackLoadsThePreviousPage() {
        // Only the WebView2 route is registered, with an empty body, so the dispatch on the next
        // line has a destination to land on.
        val activity = activityWithRoutes { composable<Screen.WebView2> {} }
        handleClickItem(ClickItemData(external = "internal://https://example.com/first"))
        val url = App.instance.navController.currentBackStackEntry!!.toRoute<Screen.WebView2>().url!!

        val (owner, models) = appViewModels()
        val globals = models[GlobalsViewModel::class.java].uiState
        activity.setContentWithViewModels(owner) { WebPageScreen(url) }
        // Idling the main looper for half a second lets composition and the first load run before
        // the view tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val view = views(activity.window.decorView).firstNotNullOf { it as? WebView }
        assertEquals("https://example.com/first", shadowOf(view).lastLoadedUrl)

        // A tapped link: the client records it, and its page start lights the back arrow.
        val client = view.webViewClient
        // The result is false, so the WebView goes on to load the tapped link itself rather than
        // the client taking it over.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://example.com/second")))
        client.onPageStarted(view, "https://example.com/second", null)
        assertTrue(globals.isBackActive.value)

        // The back action reports true as handled and reloads the first page rather than leaving
        // the screen's content as it was.
        assertTrue(globals.navBarActions!!("navigateBack"))
        assertEquals("https://example.com/first", shadowOf(view).lastLoadedUrl)
        // Other items are left to the top bar.
        assertFalse(globals.navBarActions!!("bookmark"))
    }

    /**
     * Builds a main-frame GET request with a user gesture and no headers; only getUrl carries test
     * data.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
