package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimerTask

/**
 * Timer task that triggers an exchange graphics data refresh on the main thread
 */
class ExchangeRefreshTask2(
    private val viewModel: ExchangeGraphicsViewModel
) : TimerTask() {
    /**
     * Called on the Timer thread; the fetch moves to the main thread in viewModelScope, so it
     * stops once the scope is cancelled.
     */
    override fun run() {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            ExchangeGraphicsFetch(viewModel)
        }
    }
}
