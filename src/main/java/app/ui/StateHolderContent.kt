/*
 * Draws a ConfigCell that is enabled only while the standings load state equals Result.Idle; any
 * other state disables it.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.common.ConfigCell
import app.home.viewmodel.LiveScoreViewModel
import app.menu.Result

class StateHolderContent(
    private val stateHolder: LiveScoreViewModel
) {
    @Composable
    operator fun invoke() {
        ConfigCell(
            enabled = stateHolder.standingsLoadState.value == Result.Idle
        )
    }
}
