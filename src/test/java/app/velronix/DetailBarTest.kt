/*
 * Starts at Home, then opens a two-column slider through handleClickItem. It waits until the
 * column title and the Columnist label both have non-empty bounds, and checks that the title's top
 * is at or below the label's bottom.
 */
package app.velronix

import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.util.handleClickItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.await
import testing.label
import testing.nodes
import testing.startAtHome
import testing.withServer

/** The slider's bar stands above its pages: a column's title starts below it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailBarTest {

    @Test
    fun theDetailsTitleIsNotUnderItsBar() = withServer {
        val (_, root) = startAtHome()
        handleClickItem(ClickItemData(external = "articlesource://501", externalList = listOf("articlesource://501", "articlesource://502")))
        // Neighbour pages are composed but clipped to empty bounds, so only a visible match
        // returns its bounds; otherwise the result is null.
        val shown = { text: String -> nodes(root).firstOrNull { label(it) == text && !it.boundsInWindow.isEmpty }?.boundsInWindow }
        // Short sleep and idle steps poll until both texts are visible.
        await(sleepMillis = 20, idleMillis = 20) { shown("Why the metro line matters") != null && shown("Columnist") != null }
        // Window coordinates grow downward, so a top at or below the bottom means the two do not
        // overlap.
        assertTrue("${shown("Why the metro line matters")} under ${shown("Columnist")}",
            shown("Why the metro line matters")!!.top >= shown("Columnist")!!.bottom)
    }
}
