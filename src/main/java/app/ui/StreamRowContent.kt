package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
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
    private val textStyle: FontWeight,
    private val cardColor: Color,
    private val listState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        streams.forEachIndexed { idx, stream ->
            val dimmed = idx < selectedIndex || selectedIndex == -1
            val isSelected = idx == selectedIndex
            val cardContent: @Composable () -> Unit = {
                StreamCardBox(
                    config = config,
                    isSelected = isSelected,
                    dimmed = dimmed,
                    itemSpacing = itemSpacing,
                    selectedColor = selectedColor,
                    stream = stream,
                    textStyle = textStyle,
                    cardColor = cardColor,
                )
            }
            // This runs once per stream on every invoke, so building the list again keeps raising
            // the count.
            PlaybackUiState.itemCounter++
            listScope.item { cardContent() }
        }

        // Scroll to selected item
        if (selectedIndex >= 0) {
            // A new scroll coroutine is launched on every invoke, after all items are registered.
            coroutineScope.launch {
                TemplateStreamOffsetCoroutine(listState, selectedIndex, config)
            }
        }
    }
}
