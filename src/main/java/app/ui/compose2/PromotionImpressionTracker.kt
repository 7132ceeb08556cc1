package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState
import com.brivotor.core.App
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.util.getScreenTitle as componentNameOf
import com.brivotor.core.util.sendAnalyticsEvent as logAdLoaded
import app.menu.GlobalsViewModel
import app.menu.KvkkStatsTracker

@Composable
fun PromotionImpressionTracker(
    pagerState: PagerState,
    currentPageState: PagerState?,
    settings: PagerModel,
    firstPage: Int,
    promotions: List<CardData>?,
    analytics: GlobalsViewModel
) {
    // Keyed on Unit, the collector starts once and keeps the arguments from the first composition.
    // snapshotFlow emits only when currentPage changes.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collect { pageIndex ->
            val adjustedIndex =
                (pageIndex - ((currentPageState?.currentPage ?: 0) + 1)) % settings.pageCount
            // Impressions are logged only while the outer pager is on firstPage.
            if ((currentPageState?.currentPage ?: 0) == firstPage) {

                val currentPromotion = promotions?.getOrNull(adjustedIndex)
                // A missing or out-of-range promotion, including a negative index, is logged with
                // empty strings.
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

                logAdLoaded(KvkkStatsTracker("view_promotion", params))

            }
        }
    }
}
