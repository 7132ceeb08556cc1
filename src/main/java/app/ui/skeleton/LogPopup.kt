/*
 * Renders a log overlay whose rows come from the shared PlaybackUiState.tracks list, next to a
 * small icon that opens and closes it. Vertical drags move the panel through scaleAnim. The
 * header's two icons either empty the shared list or hide the panel, and each row gets its copy
 * handler from ClipboardCopyAction. A LaunchedEffect keyed on the list size scrolls the LazyColumn
 * toward its end. All state here is remembered locally, so visibility and the drag offset reset
 * when LogPopup leaves the composition.
 */
package app.ui.skeleton

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.scaledDp
import app.ui.modifier.noRippleClickable
import app.ui.skeleton.ThemedSurface as PopupSurface
import kotlinx.coroutines.launch
import com.brivotor.core.R
import kotlin.math.roundToInt

/**
 * Shows an info icon that toggles a draggable log panel. The panel lists PlaybackUiState.tracks, and tapping
 * an entry copies its text to the clipboard.
 */
@Composable
fun LogPopup() {
    val context = LocalContext.current
    // Starts hidden. The info icon flips it, and the close icon sets it back to false.
    var isVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    var visibleState: MutableState<Float> = remember { mutableFloatStateOf(0f) }
    // Vertical drag offset in pixels, applied by the offset modifier. Dragging down 40 px and then
    // up 15 px leaves 25, placing the panel 25 px below its padded position.
    var scaleAnim: MutableState<Float> = remember { mutableFloatStateOf(0f) }
    // Shared by the LazyColumn and the scroll effect, so the effect can move the same list.
    val listState = rememberLazyListState()
    // Tied to this composition. Coroutines launched in it are cancelled only when LogPopup leaves
    // the composition.
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scaledDp(2f)),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.svg_log_popup_info),
            contentDescription = "",
            modifier = Modifier
                .size(scaledDp(12f))
                .noRippleClickable { isVisible.value = !isVisible.value }
        )
    }

    // The panel is composed only while visible. Hiding it disposes the LaunchedEffect, and
    // reopening launches it again, which scrolls toward the end once more.
    if (isVisible.value) {
        Column(
            modifier = Modifier
                .padding(top = scaledDp(13f))
                // The panel follows the vertical drag offset
                .offset { IntOffset(0, scaleAnim.value.roundToInt()) }
                .fillMaxWidth()
                .height(scaledDp(50f))
                .padding(horizontal = scaledDp(2f))
                .shadow(2.dp)
                .background(Color.White)
                .pointerInput(Unit) {
                    // Each callback delivers the delta since the previous event. Consuming the
                    // change keeps other pointer handlers from also treating it as a drag.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        visibleState.value += dragAmount.x
                        // Only the y total reaches layout. The offset lambda reads it during
                        // placement, so a drag moves the panel without recomposing the Column.
                        scaleAnim.value += dragAmount.y
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Gray)
                        .padding(scaledDp(2f)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Clears the shared PlaybackUiState.tracks list. Clearing changes its size, which is the
                    // key that restarts the scroll effect below.
                    Image(
                        painter = painterResource(R.drawable.svg_icon_delete_log),
                        contentDescription = "",
                        modifier = Modifier
                            .size(scaledDp(6f))
                            .noRippleClickable { PlaybackUiState.tracks.clear() }
                    )
                    Spacer(modifier = Modifier.width(scaledDp(2f)))
                    Image(
                        painter = painterResource(R.drawable.ic_popup_close),
                        contentDescription = "",
                        modifier = Modifier
                            .size(scaledDp(6f))
                            .noRippleClickable { isVisible.value = false }
                    )
                }

                PopupSurface {
                    // Rows are aligned to the end edge, and listState is the same object the
                    // scroll effect drives.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        horizontalAlignment = Alignment.End
                    ) {
                        // A new copy handler is built for each row on every composition, capturing
                        // that row's entry.
                        items(PlaybackUiState.tracks) { log ->
                            Text(
                                text = log.logText,
                                modifier = Modifier.noRippleClickable(ClipboardCopyAction(context, log))
                            )
                        }
                    }
                }

                PopupSurface {
                    // Keep the newest entry in view whenever the log grows
                    LaunchedEffect(PlaybackUiState.tracks.size) {
                        // The target index equals the size, one past the last item (size 5 asks
                        // for index 5 when the last row is index 4), so that the end of the list
                        // comes into view. It is launched in scope rather than in the effect's own
                        // coroutine, so a later key change does not cancel an animation already
                        // running.
                        scope.launch { listState.animateScrollToItem(PlaybackUiState.tracks.size) }
                    }
                }
            }
        }
    }
}
