package app.ui

import androidx.compose.foundation.lazy.LazyListState
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/** Scrolls the list to the item; items after the first are offset so that they end up centred. */
class ScrollToCenterJob(
    val listState: LazyListState,
    val itemIndex: Int,
    val config: Config
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val index = itemIndex
        // The offset is minus half the space left beside one cell. With a 1080 px minimum
        // dimension and a 720 px cell, it is -(1080 - 720) / 2 = -180.
        val centerOffset = -((UiHelper.minScreenDimension
                - UiHelper.dpToPx(UiHelper.widthPercentToDp(config.cell.ratio)).roundToInt()) / 2)
        // The first item always keeps offset 0.
        val offset = if (index > 0) centerOffset else 0
        UiHelper.scrollToItem(listState, index, offset)
    }
}
