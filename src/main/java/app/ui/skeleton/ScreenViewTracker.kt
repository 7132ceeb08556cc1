/*
 * Watches the pager and, each time the current page becomes currentIndex, sets the stats' screen
 * class and sends a menu stats event. A null index never sends, and collection runs until
 * cancelled.
 */
package app.ui.skeleton

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.menu.MenuStatsEvent
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.sendAnalyticsEvent

suspend fun ScreenViewTracker(
    pagerState: PagerState,
    currentIndex: Int?,
    stats: Stats,
    screenClass: String?
) {
    snapshotFlow { pagerState.currentPage }.collect { page ->
        if (currentIndex != null && currentIndex == page) {
            stats.firebase.screenView?.dimensions?.screenClass = screenClass
            sendAnalyticsEvent(MenuStatsEvent(stats))
        }
    }
}
