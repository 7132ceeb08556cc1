/*
 * Suspend callable that, when invoked, sends a stats event for the view model. It sends a second
 * "content_detail" event when the cache key contains the detail-series link, then asks for an
 * interstitial.
 */
package app.request

import com.brivotor.core.util.getApiLinks
import com.brivotor.core.util.sendEvent
import com.brivotor.core.util.showInterstitial
import app.menu.GlobalsViewModel
import app.menu.KvkkStatsTracker
import app.menu.StatsEvent

class GeneralWidgetsEffect2(
    private val viewModel: BaseViewModel<*>,
    private val widgetState: GlobalsViewModel
) {
    suspend operator fun invoke() {
        sendEvent(StatsEvent(viewModel.stats))
        val key = viewModel.cacheKey
        if (key != null) {
            val allowed = getApiLinks().detailSeries
            // The link's leading slash is dropped and the match is case-sensitive, e.g. key
            // "api/series/12" with link "/series" matches "series".
            if (allowed != null && key.contains(allowed.removePrefix("/"), false)) {
                val stats = viewModel.stats
                sendEvent(KvkkStatsTracker("content_detail", stats, stats?.firebase?.screenView))
            }
        }
        showInterstitial(viewModel.hasBanner, viewModel.adUnits?.interstitial, widgetState)
    }
}
