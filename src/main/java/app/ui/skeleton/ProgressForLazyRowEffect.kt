package app.ui.skeleton

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

suspend fun ProgressForLazyRowEffect(
    staaate: LazyListState,
    offsetState: MutableFloatState,
    maxOffsetPx: Float,
    ironman: Config
) {
    // The offset is index × (spacer px + maxOffsetPx) plus px into the first item. Example: 3 × (8
    // + 72) + 20 = 260.
    snapshotFlow { staaate.firstVisibleItemScrollOffset }.collect { velocity ->
        offsetState.floatValue =
            UiHelper.dpToPx(UiHelper.quarterUnitsToDp(ironman.cell.spacer)) * staaate.firstVisibleItemIndex + maxOffsetPx * staaate.firstVisibleItemIndex + velocity
    }
}
