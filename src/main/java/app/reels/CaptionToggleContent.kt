/*
 * Renders a caption block that flips the shared expanded flag when tapped anywhere inside it, and
 * shows the caption in a height-capped, scrollable text that is clamped to 2 lines when collapsed
 * and 200 when expanded. The caption's layout callback records in hasMoreState whether the
 * collapsed text overflowed, and that flag decides whether the "daha fazla"/"daha az" label is
 * drawn below it. The caller owns all three states and must keep them across recompositions.
 */
package app.reels

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.brivotor.core.util.UiHelper
import app.ui.theme.AppFonts
import ht.TextMetrics as DisplayUtils

/**
 * Holds no state of its own, so a new instance can be built on every recomposition as long as the
 * passed states are remembered by the caller.
 */
class CaptionToggleContent(
    val hasMoreState: MutableState<Boolean>,
    val expandedState: MutableState<Boolean>,
    val scrollState: ScrollState,
    val captionText: String
) {
    @Composable
    operator fun invoke() {
        // The Unit key keeps one tap detector alive, which still sees current values because it
        // reads the state objects on each tap rather than captured booleans.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) { detectTapGestures { expandedState.value = !expandedState.value } },
        ) {
            // Caption metni
            Text(
                text = captionText,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = UiHelper.percentWidthToDp(50.0f))
                    .verticalScroll(scrollState),
                color = Color.White,
                fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.5f)),
                fontFamily = AppFonts.fontWeightFromName("bold"),
                lineHeight = DisplayUtils.lineHeight(3.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = if (expandedState.value) 200 else 2,
                onTextLayout = { textLayoutResult ->
                    // Metin sığmıyorsa “daha fazla” gösterilir
                    if (!expandedState.value) {
                        // The flag is only written while collapsed; once expanded, up to 200 lines
                        // usually fit, and rewriting it then would set it false and hide the "daha
                        // az" label.
                        hasMoreState.value = textLayoutResult.hasVisualOverflow
                    }
                }
            )
            // “Daha fazla” yazısı
            if (hasMoreState.value) {
                // The label has no click handler of its own; a tap on it reaches the Column's
                // detector and toggles the same way as a tap on the caption.
                val buttonLabel = if (expandedState.value) "daha az" else "daha fazla"
                Text(
                    text = buttonLabel,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Gray,
                    fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.5f)),
                    fontFamily = AppFonts.fontWeightFromName("bold"),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
