/*
 * Sends each tap on its area to a TapSeekCallback built from the seek offset, the player and the
 * seeking flag, using detectTapGestures.
 */
package app.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.brivotor.core.util.PodcastPlayerHolder

class TapToSeekHandler(
    val seekOffset: MutableFloatState,
    val player: PodcastPlayerHolder,
    val seeking: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = TapSeekCallback(seekOffset, player, seeking))
    }
}
