/*
 * Installs a pointer handler that runs a fresh SeekSync routine for each gesture on the progress
 * bar, giving it the progress, position and visibility states together with the player.
 */
package app.reels

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer

class ProgressBarDragHandler(
    val progressState: MutableFloatState,
    val player: ExoPlayer,
    val visibleState: MutableState<Boolean>,
    val positionState: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // forEachGesture runs the block again only after every pointer has been lifted, so each
        // press starts its own SeekSync.
        forEachGesture {
            SeekSync(progressState, player, visibleState, positionState).invoke(
                /* forEachGesture = `this` */ this
            )
        }
    }
}
