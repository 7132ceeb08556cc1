/*
 * Opens MainActivity on an economy category link passed as the external extra and waits for an
 * economy headline. It then finds the Technology tab's TextView, turns its centre into a window
 * offset and clicks a clickable semantics node covering that point. Finally it waits for a text
 * from that tab's page.
 */
package app.request

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.brivotor.core.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testing.click
import testing.nodes
import testing.settleUntil
import testing.texts
import testing.views
import testing.withServer
import testing.setDeviceId

/** The category page's tab row: choosing a tab shows that tab's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryTabsTest {

    @Test
    fun choosingATabShowsItsPage() = withServer {
        val app = RuntimeEnvironment.getApplication()
        setDeviceId("test-device")
        val intent = Intent(app, MainActivity::class.java).putExtra("external", "apilink:///v2/link/category-economy")
        val root = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView
        // The first tab's content must be on screen before the tab row is searched.
        settleUntil { "Central bank holds interest rate" in texts(root) }
        // The tab's label is a TextView; the Compose cell around it takes the click.
        val tab = views(root).first { it is TextView && it.text.toString() == "Technology" }
        // getLocationInWindow fills x, then y. For example, a 200×48 label at (40, 300) gives a
        // middle of (140, 324).
        val at = IntArray(2).also { tab.getLocationInWindow(it) }
        val middle = Offset(at[0] + tab.width / 2f, at[1] + tab.height / 2f)
        // Of the clickable nodes whose bounds hold the middle, the last one listed is clicked.
        click(nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(middle) })
        settleUntil { "Horoscope" in texts(root) }
        assertTrue(texts(root).toString(), "Horoscope" in texts(root))
    }
}
