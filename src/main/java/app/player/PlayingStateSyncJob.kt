/*
 * Pauses through the controller when the muted flag is set; otherwise starts the player directly.
 */
package app.player

import com.brivotor.core.util.PlaybackUiState

fun playingStateSyncJob(playingState: PlaybackUiState, playerController: FenbenixPlayerViewModel) {
    if (playingState.muted.value) {
        playerController.pausePlayback()
    } else {
        playerController.player.play()
    }
}
