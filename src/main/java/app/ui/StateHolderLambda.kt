/*
 * Shows the configuration cell. Its greeting cell is enabled only while the view model's standings
 * result is still ResultIdle.
 */
package app.ui

import androidx.compose.runtime.Composable
import components.ConfigCell
import app.home.viewmodel.LiveScore2ViewModel
import results.ResultState

class StateHolderLambda(
    val stateHolder: LiveScore2ViewModel
) {
    @Composable
    operator fun invoke() {
        val showGreetingCell = stateHolder.standingsStateView.value == ResultState.ResultIdle

        ConfigCell(
            showGreetingCell = showGreetingCell
        )
    }
}
