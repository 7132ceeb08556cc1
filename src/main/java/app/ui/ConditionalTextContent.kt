/*
 * Wraps non-empty text in the widget frame as an ExpandableText that is limited to selected lines
 * until expanded turns true.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.ui.skeleton.WidgetContent
import com.brivotor.core.domain.model.Config

@Composable
fun ConditionalTextContent(
    text: String,
    selected: Int,
    config: Config,
    duplicate: Int,
    condition: String,
    isEvenItem: Color
) {
    // Empty text composes nothing, so no widget frame appears.
    if (text.isNotEmpty()) {
        // Both states are remembered without keys, so they survive recomposition but are not reset
        // when text changes.
        val expanded = remember { mutableStateOf(false) }
        val maxLines = if (expanded.value) Int.MAX_VALUE else selected
        val textHeight = remember { mutableIntStateOf(0) }
        WidgetContent(config) {
            ExpandableText(duplicate, condition, text, isEvenItem, maxLines, selected, textHeight, expanded)
        }
    }
}
