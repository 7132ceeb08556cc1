package app.home.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.Timer

/**
 * Timer starter coroutine - schedules refresh TimerTask every [ExchangeGraphicsViewModel.updateInterval] ms,
 * then cancels the calling scope.
 */
class ApiPathTimerCoroutine(
    private val viewModel: ExchangeGraphicsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = this.viewModel
        // At most one timer per ViewModel. Later calls leave an existing timer as it is.
        if (viewModel.timer == null) {
            val interval = viewModel.updateInterval

            // The first run comes after 100 ms, then one every updateInterval. Timer rejects a
            // period of zero or less, so an interval under 1 runs only that first time.
            Timer().also { newTimer ->
                if (interval > 0) newTimer.scheduleAtFixedRate(
                    ExchangeRefreshTask2(viewModel),
                    100L,
                    interval,
                ) else newTimer.schedule(ExchangeRefreshTask2(viewModel), 100L)
                viewModel.timer = newTimer
            }
        }
        // The scope is cancelled in every case. The timer keeps running on its own thread.
        scope.cancel(null)
    }
}
