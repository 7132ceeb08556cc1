/*
 * Scrolls the list so that the item at index sits centred on the screen.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import kotlin.math.roundToInt

suspend fun templateStreamOffsetCoroutine(listState: LazyListState, index: Int, config: Config) {
    // Offset that centres the item vertically on the screen
    val height = -(UiHelper.maxScreenDimension / 2) + (UiHelper.dpToPx(UiHelper.scaledDp(config.cell.ratio)).roundToInt() / 2)
    // With a 1920 px maximum screen dimension and a 400 px cell, the offset is -960 + 200 = -760.
    UiHelper.scrollToItem(listState, index, height)
}
