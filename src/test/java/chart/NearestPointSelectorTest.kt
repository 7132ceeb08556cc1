/*
 * Checks two chart pieces on their own. NearestPointSelector turns one pointer change into a
 * selection, and ChartRenderer's drawn labels are captured from a subclassed Android canvas. touch
 * builds the selector with fixed labels and values and a minimal PointerInputScope. It invokes the
 * selector once with a pressed change at the given x and returns whatever was written into the
 * selection state. The reach of a touch comes from scaledDp(3.75f), so the tests hold for whatever
 * value that scaling yields.
 */
package chart

import android.graphics.Paint
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import com.brivotor.core.App
import com.brivotor.core.util.scaledDp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NearestPointSelectorTest {
    /**
     * Three date labels paired with values in the same order; the tests expect the chosen point's
     * index to pick the matching entry here.
     */
    private val labels = listOf<ChartLabel>(ChartLabel.DateLabel("10.01"), ChartLabel.DateLabel("11.01"), ChartLabel.DateLabel("12.01"))
    private val values = listOf<Pair<ChartLabel, Number>>(labels[0] to 31.76, labels[1] to 32.41, labels[2] to 33.06)

    private fun touch(x: Float, points: List<Offset>): Triple<Any, Any, Offset>? {
        // Density(1f) makes dp and px equal. The scope members that are not read throw, so a test
        // fails loudly if the selector ever starts using them.
        val density = object : PointerInputScope, Density by Density(1f) {
            override val size = IntSize.Zero
            override val viewConfiguration: ViewConfiguration get() = error("not read")
            override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R = error("not read")
        }
        val selected = mutableStateOf<Triple<Any, Any, Offset>?>(null)
        val change = PointerInputChange(PointerId(0), 0L, Offset(x, 5f), true, 0L, Offset(x, 5f), true, false)
        // The selector is called directly as a function with the change, so no gesture machinery
        // runs; the trailing callback does nothing.
        NearestPointSelector(points, density, labels, values, selected, mutableStateOf(false)) {}(change, Offset.Zero)
        return selected.value
    }

    @Test
    fun touchSelectsTheNearestPointWithinReach() {
        val reach = scaledDp(3.75f).value
        // Points sit one reach apart. A touch at 0.9 reach is 0.1 reach from the middle point and
        // 0.9 reach from the first, so the middle pair, 11.01 and 32.41, wins.
        val points = listOf(Offset(0f, 0f), Offset(reach, 0f), Offset(reach * 2, 0f))

        val selection = touch(reach * 0.9f, points)

        assertEquals("11.01", selection?.first)
        assertEquals(32.41, selection?.second)
    }

    @Test
    fun touchBeyondReachSelectsNothing() {
        val reach = scaledDp(3.75f).value
        // At 10 reach, the nearest point, at 2 reach, is 8 reach away, past the limit, so the
        // selection stays null.
        assertNull(touch(reach * 10, listOf(Offset(0f, 0f), Offset(reach * 2, 0f))))
    }

    @Test
    fun theLabelAboveEvenlySpacedValuesIsTheirNextStep() {
        val drawn = mutableListOf<String>()
        // Overriding drawText records every string drawn as text, in drawing order; other draw
        // calls go to the real canvas.
        val canvas = object : android.graphics.Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
        }
        // The values 10, 20 and 30 rise by a step of 10, so the expected top label is 40, one step
        // above the largest value.
        val chartValues = listOf(10.0, 20.0, 30.0)
        val style = ChartGridConfig(ChartColors(Color.Red, Color.Red, Color.Red, Color.Gray, 0, 0, null), ChartConfig(false, false, true, false))
        val measurer = TextMeasurer(createFontFamilyResolver(App.instance), Density(1f), LayoutDirection.Ltr)
        val renderer = ChartRenderer(0.dp, chartValues, 0.dp, labels.zip(chartValues), style, 5, labels, 4, mutableListOf(), mutableStateOf(null), measurer)

        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(canvas), Size(300f, 200f)) { renderer(this) }

        // Each label carries two decimals, and the list order is the order the renderer drew them.
        assertEquals(listOf("10.00", "20.00", "30.00", "40.00"), drawn)
    }
}
