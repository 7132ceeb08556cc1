/*
 * Draws a Text that shrinks its own font until it fits, hiding it until then. The font size lives
 * in fontSizeState, which the caller owns. Each layout whose result overflows its height lowers
 * that size, which causes recomposition and a new layout. The first layout that fits sets
 * visibleState to true, and the draw lambda reads that flag before drawing. Both states belong to
 * the caller, so the shrunk size and the shown flag persist beyond this call.
 */
package app.ui.skeleton

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.menu.TextLayoutConfig

@Composable
fun WidgetTextContent(
    lineHeight: TextUnit,
    modifier: Modifier,
    text: String,
    color: Color,
    fontWeight: FontWeight?,
    letterSpacing: TextUnit,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    layoutConfig: TextLayoutConfig,
    style: TextStyle,
    fontSizeState: MutableFloatState,
    visibleState: MutableState<Boolean>,
) {
    // Reading floatValue here makes this composable recompose whenever onTextLayout writes a
    // smaller size.
    val fontSize = fontSizeState.floatValue.sp
    // Content is only drawn once the text has been laid out at its final size
    val drawWhenVisible = remember<ContentDrawScope.() -> Unit> {
        { if (visibleState.value) drawContent() }
    }
    // The draw block is remembered with no keys, so it always reads the visibleState passed on
    // first composition.
    val drawModifier = modifier.drawWithContent(drawWhenVisible)
    // The layout callback is rebuilt only when layoutConfig changes; otherwise it keeps the state
    // objects captured when it was first built.
    val onTextLayout = remember(layoutConfig) {
        { result: TextLayoutResult ->
            if (result.didOverflowHeight) {
                // Each overflowing layout shrinks the size by ten percent, for example 20 to 18 to
                // 16.2 sp, one recomposition per step.
                fontSizeState.floatValue = fontSizeState.floatValue * 0.9f
            } else {
                // Nothing in this code sets the flag back to false, so once shown the text stays
                // drawn even if a later layout overflows.
                visibleState.value = true
            }
        }
    }
    Text(
        text = text,
        modifier = drawModifier,
        color = color,
        fontSize = fontSize,
        fontStyle = null,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        textDecoration = null,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style
    )
}
