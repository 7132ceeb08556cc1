/*
 * Supplies the item content for a lazy list of stream cards and scrolls to the selected stream.
 * Each invocation adds one item per stream, flags items before the selection as dimmed and the
 * selected one as live, then launches the scroll on the given scope.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Stream
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StreamRowContent(
    private val streams: List<Stream>,
    private val selectedIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val config: Config,
    private val itemSpacing: Dp,
    private val selectedColor: Color,
    private val textStyle: FontFamily,
    private val cardColor: TextUnit,
    private val listState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        streams.forEachIndexed { idx, stream ->
            val dimmed = idx < selectedIndex || selectedIndex == -1
            val isSelected = idx == selectedIndex
            val cardContent: @Composable () -> Unit = {
                StreamCardBox(
                    config = config,
                    isLive = isSelected,
                    isHighlighted = dimmed,
                    widthFraction = itemSpacing.value,
                    borderColor = selectedColor,
                    stream = stream,
                    fontFamily = textStyle,
                    backgroundColor = cardColor,
                )
            }
            // The counter rises once per stream each time this content is invoked, not when the
            // items compose.
            PlaybackUiState.sequence++
            listScope.item { cardContent() }
        }

        // Scroll to selected item
        if (selectedIndex >= 0) {
            // The scroll runs only for an index of 0 or more, and it is launched again on every
            // invocation.
            coroutineScope.launch {
                templateStreamOffsetCoroutine(listState, selectedIndex, config)
            }
        }
    }
}
