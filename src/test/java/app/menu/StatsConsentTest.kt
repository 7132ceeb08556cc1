/*
 * Checks that a page-view event gets a tracker only when the stored stats-consent preference is
 * true, and that sending it records an event time on the app's stats state.
 */
package app.menu

import com.brivotor.core.App
import com.brivotor.core.domain.model.EventGA4
import com.brivotor.core.domain.model.Firebase
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.sendAnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StatsConsentTest {
    /**
     * Firebase is active with a screen-view event, so the consent preference alone decides whether
     * a tracker is made.
     */
    private val stats = Stats(firebase = Firebase(isActive = true, screenView = EventGA4()))

    @Test
    fun aPageViewGoesOutOnlyWithStatsConsent() {
        Prefs.putPreference("KVKK_STATS_IS_ACTIVE", false, Prefs.getPreferences())
        // With consent off, the event is built without a tracker.
        assertNull(StatsEvent(stats).tracker)

        Prefs.putPreference("KVKK_STATS_IS_ACTIVE", true, Prefs.getPreferences())
        val event = StatsEvent(stats)
        assertEquals("screen_view", event.tracker!!.identifier)
        sendAnalyticsEvent(event)
        // A time above zero shows that the send reached the app's stats state.
        assertTrue(App.instance.statsState.lastEventTime > 0)
    }
}
