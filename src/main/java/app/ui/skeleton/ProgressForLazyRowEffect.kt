/*
 * Suspends while its caller's coroutine lives. Each time the first visible item's offset changes,
 * it writes an estimated horizontal scroll distance in pixels into the progress state.
 */
package app.ui.skeleton

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

suspend fun ProgressForLazyRowEffect(
    lazyListState: LazyListState,
    progress: MutableFloatState,
    unitWidth: Float,
    config: Config
) {
    // The offset is index × (spacer px + unitWidth) plus px into the first item. Example: 3 × (8
    // + 72) + 20 = 260.
    snapshotFlow { lazyListState.firstVisibleItemScrollOffset }.collect { velocity ->
        progress.floatValue =
            UiHelper.dpToPx(UiHelper.quarterUnitsToDp(config.cell.spacer)) * lazyListState.firstVisibleItemIndex + unitWidth * lazyListState.firstVisibleItemIndex + velocity
    }
}
