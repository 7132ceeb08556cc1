/*
 * Places one ShimmerCard in a vertically scrolling column and records two numbers: the card's
 * measured height and the pixel sum of its fixed padding, bars and gaps. The card must exceed that
 * sum by more than 2 px, which holds only if its main block keeps a height of its own.
 */
package app.ui.skeleton

import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import com.brivotor.core.App
import com.brivotor.core.util.scaledDp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.step

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShimmerCardTest {
    @Test
    fun aCardInAScrollingListKeepsItsMainBlock() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var cardHeight = 0
        // Assigned during composition, so it is read only after step.
        var barsHeight = 0f
        // As the all-authors placeholder places it: in a vertically scrolling column.
        activity.setContent {
            // The card's padding, its two bars and the gaps between its three blocks.
            barsHeight = with(LocalDensity.current) { scaledDp(4f + 12.5f + 2f + 5f + 2f + 4f).toPx() }
            // The scroll gives its children an unbounded maximum height, so the card cannot take
            // its height from the parent.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The box has no size of its own, so the pixel height it reports is the card's.
                Box(Modifier.onSizeChanged { cardHeight = it.height }) { ShimmerCard(Modifier) }
            }
        }
        step(500)

        // The fixed parts sum to 29.5 scaled dp; at 1 px per scaled dp, the card must be taller
        // than 31.5 px.
        assertTrue("$cardHeight px, bars $barsHeight px", cardHeight > barsHeight + 2)
    }
}
