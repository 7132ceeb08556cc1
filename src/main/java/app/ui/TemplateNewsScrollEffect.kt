/*
 * Scrolls the list to a cell with an offset that centres it across the smaller screen dimension.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.widthFractionToDp
import kotlin.math.roundToInt

suspend fun TemplateNewsScrollEffect(
    lazyListState: LazyListState,
    cellIndex: Int,
    config: Config
) {
    val minDp = UiHelper.minScreenDimension
    val px = UiHelper.dpToPx(widthFractionToDp(config.cell.ratio))
    // Negative offset that centres the cell horizontally
    val offset = -((minDp - px.roundToInt()) / 2)
    // For example, with a minimum dimension of 400 and a cell of 300.4 px: 300.4 rounds to 300, so
    // the offset is -(100/2) = -50.
    UiHelper.scrollToItem(lazyListState, cellIndex, offset)
}
