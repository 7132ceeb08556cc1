package app.player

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
        // The callback shares these same state objects, so its writes are what the rest of the
        // player reads.
        a2.g_2.F(this, TapSeekCallback(seekOffset, player, seeking))
    }
}
