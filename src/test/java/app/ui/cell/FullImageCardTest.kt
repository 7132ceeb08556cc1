package app.ui.cell

import android.view.View
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.back
import testing.click
import testing.label
import testing.nodes
import testing.setDeviceId
import testing.settleUntil
import testing.startAtHome
import testing.startServer
import testing.stopServer
import testing.texts

/** The Galleries tab's full-image cards (cardFullImage1): a tap opens the card's own gallery. */
@RunWith(RobolectricTestRunner::class)
class FullImageCardTest {
    private val server = startServer().also { setDeviceId("gallery-device") }

    @After
    fun stop() = stopServer(server)

    /** Whether an element that shows [text] is on the screen (the gallery pager's pages beside the one shown are not). */
    private fun onScreen(root: View, text: String) = nodes(root).any { label(it) == text && !it.boundsInWindow.isEmpty }

    @Test
    fun tapOnAGalleryCardOpensThatGalleryAndBackReturnsToTheList() {
        val (_, root) = startAtHome()
        // The first start's consent popup, answered, leaves the screen to taps.
        click(root, "Kapat")
        click(root, "Galleries")
        settleUntil { onScreen(root, "Marathon in pictures") }
        click(root, "Marathon in pictures")
        // The page on the screen is album://802's, with its first photo's caption; the one before it lies aside.
        settleUntil { onScreen(root, "The start line at dawn") }
        assertTrue(texts(root).toString(), onScreen(root, "The start line at dawn"))
        assertFalse(onScreen(root, "Sunrise over the harbour"))

        back()
        settleUntil { "The start line at dawn" !in texts(root) }
        val list = listOf("Photos of the week", "Marathon in pictures", "Autumn in the city")
        assertTrue(texts(root).toString(), "The start line at dawn" !in texts(root) && list.all { it in texts(root) })
    }
}
