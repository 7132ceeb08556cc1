package globals

import app.menu.AnalyticsTracker

/**
 * An analytics event. sendAnalyticsEvent sends it through its tracker; the tracker stays null when
 * the event must not go out (no consent). skipGemius leaves the Gemius hit out.
 */
abstract class AnalyticEvent {
    var enabled = false
    var skipGemius = false
    var tracker: AnalyticsTracker? = null
}
