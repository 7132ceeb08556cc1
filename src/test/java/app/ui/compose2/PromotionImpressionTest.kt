/*
 * Composes a two-page slider's indicator in a bare activity and reads App.statsState.lastEventTime
 * to tell whether an impression was logged. The pager starts on page 1 while firstPage is 0, so
 * the time stays 0. Raising firstPage to 1 and idling the main looper recomposes the indicator,
 * and the time becomes positive.
 */
package app.ui.compose2

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.mutableIntStateOf
import app.menu.GlobalsViewModel
import app.menu.PreferenceDefaults
import com.brivotor.core.App
import com.brivotor.core.domain.model.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import testing.appViewModels
import testing.setContentWithViewModels

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = App::class)
class PromotionImpressionTest {

    @Test
    fun aSliderLogsItsPageOnlyWhileTheOuterPagerIsOnItsFirstPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        App.activity = activity
        val (owner, models) = appViewModels()
        // Reading the model here creates it and holds it in the owner before any content that
        // looks it up is composed.
        models[GlobalsViewModel::class.java]
        // KvkkStatsTracker builds a tracker only while this is set.
        PreferenceDefaults.isVisible = true
        // autoSlide is off, so the slider does not move on its own while the looper idles, and
        // only the firstPage change can alter the result.
        val slider = PagerModel(pageCount = 2, interval = 5000, autoSlide = false, infiniteLoop = false, indicator = null)
        // This is snapshot state, so the later assignment recomposes the indicator with the new
        // value.
        val firstPage = mutableIntStateOf(0)
        activity.setContentWithViewModels(owner) {
            // The pager state starts on page 1 of 2.
            CustomIndicator(slider, Config(), pagerState = rememberPagerState(1) { 2 }, firstPage = firstPage.intValue) {}
        }
        // Idling the main looper runs the pending composition and its effects.
        shadowOf(Looper.getMainLooper()).idle()
        // The outer pager shows page 1, not the slider's first page: no impression.
        assertEquals(0L, App.instance.statsState.lastEventTime)

        firstPage.intValue = 1
        shadowOf(Looper.getMainLooper()).idle()
        // The time was 0 before the change, so any positive value shows an event was recorded
        // after it.
        assertTrue(App.instance.statsState.lastEventTime > 0)
    }
}
