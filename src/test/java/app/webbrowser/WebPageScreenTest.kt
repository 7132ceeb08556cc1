package app.webbrowser

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import app.menu.GlobalsViewModel
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.handleClickItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** An internal:// link opens the in-app web page on its URL; the top bar's back steps through the page's history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebPageScreenTest {

    @Test
    fun internalLinkLoadsItsUrlAndTopBarBackLoadsThePreviousPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        App.activity = activity
        App.instance.navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = Screen.Home) {
                composable<Screen.Home> {}
                composable<Screen.WebView2> {}
            }
        }
        handleClickItem(ClickItemData(external = "internal://https://example.com/first"))
        val url = App.instance.navController.currentBackStackEntry!!.toRoute<Screen.WebView2>().url!!

        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        val globals = ViewModelProvider(owner, viewModelFactory { initializer { GlobalsViewModel(PlaybackUiState()) } })[GlobalsViewModel::class.java].uiState
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { WebPageScreen(url) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val view = webView(activity.window.decorView)!!
        assertEquals("https://example.com/first", shadowOf(view).lastLoadedUrl)

        // A tapped link: the client records it, and its page start lights the back arrow.
        val client = view.webViewClient
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://example.com/second")))
        client.onPageStarted(view, "https://example.com/second", null)
        assertTrue(globals.isBackActive.value)

        assertTrue(globals.navBarActions!!("navigateBack"))
        assertEquals("https://example.com/first", shadowOf(view).lastLoadedUrl)
        // Other items are left to the top bar.
        assertFalse(globals.navBarActions!!("bookmark"))
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }
}
