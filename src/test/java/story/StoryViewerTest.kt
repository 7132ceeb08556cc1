package story

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.brivotor.core.MainActivity
import com.brivotor.core.ui.screen.story.StoryPrefHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.back
import testing.click
import testing.label
import testing.nodes
import testing.startServer
import testing.step
import testing.stopServer
import testing.views

/** The story viewer, opened from Home's stories row (server data: home.json's "story" widget). */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryViewerTest {
    private val server = startServer()
    private lateinit var activity: MainActivity
    private lateinit var root: View

    @Before
    fun openHome() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        settleUntil { "City" in texts() && "Headlines" in texts() }
        // The first start's consent popup, answered, leaves Home to taps.
        click(root, "Kapat")
    }

    @After
    fun stop() = stopServer(server)

    @Test
    fun tapsMoveBetweenStoriesAndTheSeenOnesAreStored() {
        openStories("City")
        assertShows("City council approves new metro line")
        tap(0.9f)
        assertShows("New bridge opens to traffic")
        settleUntil { seen().size == 2 }
        assertEquals(listOf("news://101", "news://104"), seen())
        tap(0.1f)
        assertShows("City council approves new metro line")
        // Backed out, only the stories shown are stored; reopened, the person goes on after the last one seen.
        back()
        settleUntil { "Headlines" in texts() }
        assertEquals(listOf("news://101", "news://104"), seen())
        openStories("City")
        settleUntil { "Schools return after holiday" in texts() || "City council approves new metro line" in texts() }
        assertTrue(texts().toString(), "Schools return after holiday" in texts())
        // Past a person's last story, a tap right opens the next person's first one.
        tap(0.9f)
        assertShows("Central bank holds interest rate")

        // Reopened with all its stories seen, the person starts again at the first one.
        back()
        settleUntil { "Headlines" in texts() }
        openStories("City")
        assertShows("City council approves new metro line")
        // Its progress bar runs out after the story's 5 s, and the next story shows by itself.
        repeat(55) { step(100) }
        assertTrue(texts().toString(), "New bridge opens to traffic" in texts())

        // Home's top bar and its Menu button give way to the viewer. Past the last person's last story the end page
        // closes the viewer, and Home shows again with its bar.
        back()
        settleUntil { "Headlines" in texts() }
        openStories("Politics")
        assertShows("Parliament opens autumn session")
        assertFalse(texts().toString(), "Menu" in texts())
        tap(0.9f)
        assertShows("Election date set for spring")
        tap(0.9f)
        settleUntil { "Headlines" in texts() }
        assertEquals("home", com.brivotor.core.App.instance.state.currentRoute())
        assertTrue(texts().toString(), "Menu" in texts())
        assertTrue(com.brivotor.core.App.instance.sessionStats.lastStoriesSeenAt > 0)
    }

    private fun seen() = StoryPrefHelper.loadStories().firstOrNull { it.personId == "City" }?.stories.orEmpty()

    /** Clicks the person's bubble, which stands just above its caption, and waits for Home to give way. */
    private fun openStories(caption: String) {
        val bounds = (nodes(root, mergingEnabled = false).firstOrNull { label(it) == caption } ?: error("no \"$caption\" in ${texts()}")).boundsInRoot
        nodes(root, mergingEnabled = false).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.bottom <= bounds.top }
            .filter { bounds.center.x in it.boundsInRoot.left..it.boundsInRoot.right }.maxBy { it.boundsInRoot.bottom }
            .let(::click)
        settleUntil { "Headlines" !in texts() }
        assertEquals("story", com.brivotor.core.App.instance.state.currentRoute())
    }

    /** A short tap at this fraction of the screen's width, halfway down. */
    private fun tap(fraction: Float) = composeView().let { view ->
        val at = IntArray(2).also(view::getLocationOnScreen)
        testing.tap(at[0] + view.width * fraction, at[1] + view.height / 2f)
    }

    private fun assertShows(title: String) {
        settleUntil { title in texts() }
        assertTrue(texts().toString(), title in texts())
    }

    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !done()) {
            Thread.sleep(50)
            step(100)
        }
    }

    private fun composeView(): View = views(root).filterIsInstance<ViewRootForTest>().last() as View

    private fun texts(): List<String> = testing.texts(root, mergingEnabled = false)
}
