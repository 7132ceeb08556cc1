/*
 * Sets the activity orientation: portrait while the dialog flag is set, otherwise sensor-driven
 * once the controller is initialized, and unchanged when neither holds.
 */
package app.player

import android.content.pm.ActivityInfo

import com.brivotor.core.App
import com.brivotor.core.util.PlaybackUiState

fun orientationSyncJob(orientationState: PlaybackUiState, controller: FenbenixPlayerViewModel) {
    if (orientationState.showDialog.value) {
        App.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else if (controller.initialized) {
        App.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
