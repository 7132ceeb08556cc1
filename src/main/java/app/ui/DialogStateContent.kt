/*
 * Shows at most one animated panel, picked by which data is present. Non-null prayTimes wins over
 * weatherList, and if both are null nothing is drawn.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import app.home.viewmodel.HomeStateViewModel

@Composable
fun DialogStateContent(dialogState: HomeStateViewModel) {
    if (dialogState.prayTimes.value != null) {
        AnimatedVisibility(visible = dialogState.isBusy.value) {
            AnimatedVisibilityContent(dialogState)
        }
    } else if (dialogState.weatherList.value != null) {
        AnimatedVisibility(visible = dialogState.isRefreshing.value) {
            InfoBarVisibilityContent(dialogState)
        }
    }
}
