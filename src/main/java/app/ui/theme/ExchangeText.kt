/*
 * Renders text that shrinks step by step until it fits. The font size lives in remembered state.
 * Each layout that overflows lowers the size by one step, which triggers another layout, until the
 * text fits or the next step would go below the minimum.
 */
package app.ui.theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.menu.FontSizeRange
import t3.textUnitOf

/**
 * A text that starts at the range's largest size and steps down until it fits its lines, never
 * below the smallest. letterSpacing and lineHeight are packed text units (0 leaves them unset);
 * overflow is TextOverflow's number (1 clip, 2 ellipsis).
 */
@Composable
fun ExchangeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier?,
    color: Color,
    fontFamily: FontFamily,
    letterSpacing: Long,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    style: TextStyle?,
) {
    val min = textUnitOf(fontSizeRange.minValue).value
    val step = textUnitOf(fontSizeRange.stepValue).value
    // The size resets to the maximum only when the text or the range changes, so a change of width
    // alone does not bring a larger size back.
    var fontSize by remember(text, fontSizeRange) { mutableStateOf(textUnitOf(fontSizeRange.maxValue).value) }
    // Example: with a maximum of 20, a step of 2 and a minimum of 15, the size goes 20, 18, 16 and
    // stays at 16 even if the text still overflows, because 14 is below 15. Any overflow number
    // other than 2 clips. A null style becomes TextStyle.Default.
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = color,
        fontSize = fontSize.sp,
        fontFamily = fontFamily,
        letterSpacing = if (letterSpacing == 0L) TextUnit.Unspecified else textUnitOf(letterSpacing),
        lineHeight = if (lineHeight == 0L) TextUnit.Unspecified else textUnitOf(lineHeight),
        overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style ?: TextStyle.Default,
        onTextLayout = { layout ->
            if (layout.hasVisualOverflow && fontSize - step >= min) fontSize -= step
        },
    )
}
