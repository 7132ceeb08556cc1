package app.ui

import androidx.compose.foundation.lazy.LazyListState
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.UiHelper
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

public class TemplateStreamCoroutine(
    public val rowIndex: Int,
    public val columnIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(scope: CoroutineScope) {
        // Without a list state, nothing is scrolled.
        val streamListState: LazyListState = PlaybackUiState.scope ?: return
        // Two items per row; the item is scrolled to slightly below the top of the screen.
        val index = rowIndex * 2 + columnIndex
        // A screen height of 1000 gives an offset of about -300.
        val offset = -(UiHelper.screenHeight() * 0.3f).roundToInt()
        UiHelper.scrollToItem(streamListState, index, offset)
    }
}
