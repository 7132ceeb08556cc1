/*
 * Shows LoadingView, passing true only while the live score UI state equals Result.Idle.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.ui.components.LoadingView
import app.home.viewmodel.LiveScoreViewModel
import app.menu.Result

@Composable
fun ProgressContent(viewModel: LiveScoreViewModel) {
    LoadingView(
        viewModel.uiState.value == Result.Idle
    )
}
