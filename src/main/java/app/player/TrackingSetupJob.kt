package app.player

import kotlinx.coroutines.delay

/**
 * Runs the tracker setup after a short delay
 */
class TrackingSetupJob(
    private val viewModel: JwPlayerViewModel
) {
    suspend fun run() {
        // Cancelling during the 100 ms wait skips tracker creation.
        delay(100)
        viewModel.createTiakAdaptorAndTrackForJw()
    }
}
