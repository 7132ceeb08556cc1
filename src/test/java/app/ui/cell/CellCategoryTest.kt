/*
 * Renders one news cell directly into a bare activity, using a card parsed from JSON and a config
 * with category and date active. It then checks which texts the cell shows and in what order.
 */
package app.ui.cell

import androidx.appcompat.app.AppCompatActivity
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import testing.appViewModels
import testing.setContentWithViewModels
import testing.step
import testing.texts

/** A podcast row's category chip shows the card's category (its department), then the row shows its date. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = App::class)
class CellCategoryTest {
    @Test
    fun chipShowsTheCardsCategory() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Assigned before any content is set, so anything that reads App.activity during
        // composition finds this activity.
        App.activity = activity
        val config = Config(category = Config.Category(isActive = true), date = Config.Date(isActive = true))
        // The JSON has a department but no category field, and the chip is expected to show the
        // department.
        val episode = Gson().fromJson(
            """{"title": "Morning Briefing, episode 1", "department": "Morning Briefing", "createdDateStr": "15.01.2025"}""",
            CardData::class.java
        )
        activity.setContentWithViewModels(appViewModels().first) {
            renderNewsCell(CellData(config, cardData = episode), Data())
        }
        // Advances 500 ms so composition and layout finish before the texts are read.
        step(500)
        // With merging off, each text node is read on its own. Because the comparison is to an
        // exact list, the title must yield no text node here.
        assertEquals(listOf("Morning Briefing", "15.01.2025"), texts(activity.window.decorView, mergingEnabled = false))
    }
}
