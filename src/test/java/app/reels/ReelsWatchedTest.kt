/*
 * Checks reels bookkeeping and the caption row. The first test builds two ReelsViewModels from one
 * AppModule. After reel 0 is seeked and reel 1 becomes visible, only id 901 is stored by
 * ReelsPrefHelper, and a second view model's list leaves it out. The second test shows a long
 * CaptionRow, taps its expand link and waits for the collapse link.
 */
package app.reels

import androidx.activity.compose.setContent
import app.di.AppModule
import bt.j_2
import com.brivotor.core.App
import com.brivotor.core.ui.reels.ReelsPrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.activityWithRoutes
import testing.click
import testing.settleUntil
import testing.texts
import testing.withServer

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ReelsWatchedTest {

    @Test
    fun watchedReelIsStoredAndLeftOutAfterRestart() = withServer {
        // The reels screen's link must be set before the module and view models are built.
        App.instance.firstConfig.apiLinks.reelsScreen = "v2/link/reels"
        val module = AppModule(j_2(App.instance))
        val first = ReelsViewModel(module.DataSource.get(), module.AndroidDataView.get())
        val videos = await { first.videosState.value.takeIf { it.size == 3 } }

        first.onVideoVisible(0, videos)
        // After a 1500 ms seek on reel 0 and a move to reel 1, reel 901 is the one stored.
        first.playerManager.players[0]!!.player!!.seekTo(1500)
        first.onVideoVisible(1, videos)

        assertEquals(listOf("901"), ReelsPrefHelper.loadReels().map { it.id })
        val second = ReelsViewModel(module.DataSource.get(), module.AndroidDataView.get())
        val left = await { second.videosState.value.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("902", "903"), left.map { it.id })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tappedLongCaptionOpensInFullAndOffersLess() {
        val activity = activityWithRoutes {}
        activity.setContent { CaptionRow("A long caption line. ".repeat(20), "") }
        val root = activity.window.decorView
        click(root, "daha fazla")
        settleUntil { "daha az" in texts(root) }
        assertTrue(texts(root).toString(), "daha az" in texts(root))
    }

    /**
     * This shadows testing.await. It sleeps 20 ms between checks without idling the looper until
     * value gives non-null, then returns that value, failing with "not reached" if it never did.
     */
    private fun <T> await(value: () -> T?): T {
        settleUntil(sleepMillis = 20, idleMillis = 0) { value() != null }
        return value().also { assertTrue("not reached", it != null) }!!
    }
}
