/*
 * Watches a pager and, each time it lands on one given page, updates playback state, sends a stats
 * event and asks for an interstitial. invoke turns the pager's current page into a flow and
 * collects it with Emitter. It suspends until its coroutine is cancelled.
 */
package app.request

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.sendEvent
import com.brivotor.core.util.showInterstitial
import kotlinx.coroutines.flow.FlowCollector
import app.menu.GlobalsViewModel
import app.menu.StatsEvent

class InterstitialCollector(
    private val pagerState: PagerState,
    private val pageIndex: Int?,
    private val stateHolder: LazyListState,
    private val viewModel: BaseViewModel<*>,
    private val widgetState: GlobalsViewModel
) {
    class Emitter(
        private val pageIndex: Int?,
        private val stateHolder: LazyListState,
        private val viewModel: BaseViewModel<*>,
        private val widgetState: GlobalsViewModel
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // A null pageIndex never matches, so such a collector never acts.
            if (pageIndex != null && value == pageIndex) {
                PlaybackUiState.selectedIndex
                // Stores this page's list state in the shared playback state before the event and
                // interstitial.
                PlaybackUiState.scope = stateHolder
                sendEvent(StatsEvent(viewModel.stats))
                showInterstitial(viewModel.hasBanner, viewModel.adUnits?.interstitial, widgetState)
            }
        }
    }


    suspend operator fun invoke() {
        // snapshotFlow emits only when currentPage changes, so staying on the same page does not
        // repeat the event.
        snapshotFlow { pagerState.currentPage }.collect(Emitter(pageIndex, stateHolder, viewModel, widgetState))
    }
}
