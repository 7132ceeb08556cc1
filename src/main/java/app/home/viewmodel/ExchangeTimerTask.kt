/*
 * Timer callback that moves each tick onto the main dispatcher in the view model's scope and runs
 * one ExchangeRefreshAction there.
 */
package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExchangeTimerTask(
    private val viewModel: ExchangeViewModel
) : TimerTask() {

    override fun run() {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            ExchangeRefreshAction(viewModel).run()
        }
    }

}
