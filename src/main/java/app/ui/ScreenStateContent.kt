/*
 * Renders the config cell with true only while the matches load state equals Result.Idle.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.home.viewmodel.LiveScoreViewModel
import app.menu.Result
import app.ui.skeleton.ConfigComposables

@Composable
fun ScreenStateContent(
    screenState: LiveScoreViewModel
) {
    ConfigComposables.ConfigCell(screenState.matchesLoadState.value == Result.Idle)
}
