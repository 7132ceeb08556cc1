/*
 * Timer task that launches `LiveScoreRefreshCoroutine` on the main dispatcher in the view model's
 * scope on each tick.
 */
package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExchangeRefreshTask(
    @JvmField val viewModel: LiveScoreViewModel,
) : TimerTask() {
    override fun run() {
        val viewModel = this.viewModel
        viewModel.viewModelScope.launch(Dispatchers.Main, block = LiveScoreRefreshCoroutine(viewModel))
    }
}
