/*
 * Collects the pager's current page and, while the outer pager is on firstPage, sends a
 * "view_promotion" event. The event carries the promotion's id, title, image, derived index,
 * current screen name and the menu title at firstPage. The collection runs until the launching
 * coroutine is cancelled.
 */
package app.ui.compose2

import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState
import com.brivotor.core.App
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.util.getScreenTitle as componentNameOf
import com.brivotor.core.util.sendAnalyticsEvent as logAdLoaded
import app.menu.GlobalsViewModel
import app.menu.KvkkStatsTracker
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine that LaunchStateUpdate launches: it logs each page that pagerState shows as a
 * promotion impression. completion is the launching coroutine's, which the block does not use.
 */
class PagerUpdateBlock(
    private val pagerState: PagerState,
    private val currentPageState: PagerState?,
    private val settings: PagerModel,
    private val firstPage: Int,
    private val promotions: List<*>?,
    private val analytics: GlobalsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits the page shown when the block starts, then each time currentPage changes.
        snapshotFlow { pagerState.currentPage }.collect { pageIndex ->
            val adjustedIndex =
                (pageIndex - ((currentPageState?.currentPage ?: 0) + 1)) % settings.pageCount
            // Pages seen while the outer pager is elsewhere are collected but not logged.
            if ((currentPageState?.currentPage ?: 0) == firstPage) {

                // With outer page 0, pageIndex 3 and pageCount 5, adjustedIndex is (3 - 1) % 5 =
                // 2. pageIndex 0 gives -1, since Kotlin's % keeps the sign, and getOrNull returns
                // null. Elements must be CardData or null, or the cast throws.
                val currentPromotion = promotions?.getOrNull(adjustedIndex) as CardData?
                val itemId = currentPromotion?.id ?: ""
                val itemName = currentPromotion?.title ?: ""
                val creativeName = currentPromotion?.image ?: ""


                val params = mapOf(
                    "promotion_id" to itemId,
                    "promotion_name" to itemName,
                    "creative_name" to creativeName,

                    "index" to adjustedIndex.toString(),
                    "component" to componentNameOf(App.instance.state.currentScreen()),
                    "component_detay" to (analytics.uiState.article?.menu?.get(firstPage)?.title ?: "")
                )

                // The event name and params are wrapped in a KvkkStatsTracker and handed to
                // sendAnalyticsEvent, imported here as logAdLoaded.
                logAdLoaded(KvkkStatsTracker("view_promotion", params))

            }
        }
    }
}
