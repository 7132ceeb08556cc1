package app.request

import com.brivotor.core.util.appSettings
import com.brivotor.core.util.sendEvent
import com.brivotor.core.util.showInterstitial
import app.menu.GlobalsViewModel
import app.menu.KvkkStatsTracker
import shared.StatsEvent

class GeneralWidgetsEffect2(
    private val viewModel: BaseScreenViewModel<Any>,
    private val widgetState: GlobalsViewModel
) {
    suspend operator fun invoke() {
        sendEvent(StatsEvent(viewModel.stats))
        val key = viewModel.cacheKey
        // The content_detail event goes out only when the cache key contains the
        // detailSeries-derived fragment. The stats event and the interstitial attempt run either
        // way.
        if (key != null) {
            val allowed = appSettings().detailSeries
            if (key.contains(if (allowed != null) vu.r.h0(allowed, "/") else "", false)) {
                val stats = viewModel.stats
                sendEvent(KvkkStatsTracker("content_detail", stats, stats?.firebase?.screenView))
            }
        }
        showInterstitial(viewModel.isInterstitialEnabled, viewModel.adUnitPage?.interstitial, widgetState)
    }
}
