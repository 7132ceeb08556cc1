package app.request

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import com.brivotor.core.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The category page's tab row: choosing a tab shows that tab's page. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryTabsTest {

    @Test
    fun choosingATabShowsItsPage() {
        val server = ApiServer.start()
        System.setProperty("app.server", server.url())
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        try {
            val intent = Intent(app, MainActivity::class.java).putExtra("external", "apilink:///v2/link/category-economy")
            val root = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView
            settleUntil(root) { "Central bank holds interest rate" in texts(it) }
            // The tab's label is a TextView; the Compose cell around it takes the click.
            val tab = views(root).first { it is TextView && it.text.toString() == "Technology" }
            val at = IntArray(2).also { tab.getLocationInWindow(it) }
            val middle = Offset(at[0] + tab.width / 2f, at[1] + tab.height / 2f)
            nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(middle) }
                .config[SemanticsActions.OnClick].action!!()
            settleUntil(root) { "About our technology pages" in texts(it) }
            assertTrue(texts(root).toString(), "About our technology pages" in texts(root))
        } finally {
            server.stop()
            System.clearProperty("app.server")
        }
    }

    private fun settleUntil(root: View, done: (View) -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !done(root)) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun nodes(root: View) = views(root).filterIsInstance<ViewRootForTest>()
        .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun texts(root: View): List<String> =
        nodes(root).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }
}
