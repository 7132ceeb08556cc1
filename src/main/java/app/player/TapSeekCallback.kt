package app.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.brivotor.core.App
import com.brivotor.core.util.PodcastPlayerHolder

/**
 * A tap on the compact player's bar: the player goes to the same share of the item as the tap's share of the
 * screen's shorter side, and the bar follows the player again from there.
 */
class TapSeekCallback(
    val seekOffset: MutableFloatState,
    val player: PodcastPlayerHolder,
    val seeking: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val metrics = App.instance.resources.displayMetrics
        val fraction = offset.x / minOf(metrics.widthPixels, metrics.heightPixels)
        val target = (player.progressTick.longValue * fraction).toLong()
        seekOffset.floatValue = target.toFloat()
        player.bufferTick.longValue = target
        player.player.seekTo(target)
        seeking.value = true
    }
}
