package app.ui.cell

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import testing.appViewModels
import testing.setContentWithViewModels
import testing.step
import testing.texts

/** A podcast row (podcast) and a schedule row without image (broadcastNoImage) show their item's title. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = App::class)
class CellTitleTest {
    @Test
    fun podcastAndScheduleRowsShowTheItemsTitle() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        App.activity = activity
        val config = Config(category = Config.Category(isActive = true), date = Config.Date(isActive = true))
        val episode = object : CardData() {
            override val title = "Morning Briefing, episode 1"
            override val createdDateStr = "15.01.2025"
        }
        val show = object : CardData() {
            override val title = "Tennis open, quarter final"
            override val createdDateStr = "19:00"
        }
        activity.setContentWithViewModels(appViewModels().first) {
            Column {
                renderNewsCell(CellData(config, cardData = episode), Data())
                CellCard(CellData(config, cardData = show))
            }
        }
        step(500)
        val texts = texts(activity.window.decorView, mergingEnabled = false)
        assertTrue(texts.toString(), texts.containsAll(listOf("Morning Briefing, episode 1", "15.01.2025", "Tennis open, quarter final", "19:00")))
    }
}
