package app.ui.cell

import android.app.AlarmManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.getRemindMeList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowAlarmManager
import testing.appViewModels
import testing.click
import testing.label
import testing.nodes
import testing.setContentWithViewModels
import testing.step
import testing.windows

/** A show's reminder cell: its bell sets the show's alarm, and a second tap cancels it. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = App::class)
class ReminderCellTest {
    /** Shows the reminder cell of a show starting at [start]; returns the alarm manager and a tap on the bell. */
    private fun showCell(showId: String, start: String): Pair<ShadowAlarmManager, () -> Unit> {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        App.activity = activity
        val show = object : CardData() {
            override val id = showId
            override val title = "News Hour"
            override val dateTime = start
        }
        // A cell with no image leaves the row's width to the bell and the texts.
        val cell = CellData(cardData = show).apply { config = Config(image = Config.Image(isActive = false)) }
        activity.setContentWithViewModels(appViewModels().first) { drawReminderCell(cell) }
        val root = activity.window.decorView
        step(500)
        // The bell is the smallest clickable node of the cell.
        return shadowOf(activity.getSystemService(AlarmManager::class.java)) to {
            click(nodes(root, mergingEnabled = false).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .minBy { it.boundsInRoot.width * it.boundsInRoot.height })
        }
    }

    @Test
    fun theBellSetsTheAlarmAndCancellingItRemovesTheAlarm() {
        val (alarms, tapBell) = showCell("7", "2099-01-01T20:00:00")
        tapBell()
        step(500)
        // The popup is a dialog: a window of its own.
        click(nodes(*windows(), mergingEnabled = false).first { label(it) == "OK" })
        step(500)
        assertTrue(alarms.scheduledAlarms.isNotEmpty())
        assertEquals(listOf("7"), getRemindMeList().map { it.id })

        tapBell()
        step(500)
        assertNull(alarms.nextScheduledAlarm)
        assertTrue(getRemindMeList().isEmpty())
    }

    @Test
    fun aShowWhoseStartDoesNotParseGetsNoAlarm() {
        val (alarms, tapBell) = showCell("8", "01.01.2099 20:00")
        tapBell()
        step(500)
        click(nodes(*windows(), mergingEnabled = false).first { label(it) == "OK" })
        step(500)
        // No start time to count back from: nothing fires at once, nothing is stored.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(getRemindMeList().isEmpty())
    }
}
