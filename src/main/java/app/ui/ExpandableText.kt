package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.modifier.noRippleClickable
import app.ui.theme.fontWeightFromName
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getFontScaleOffset

/**
 * Text capped at [maxLines]; a tap toggles [expanded] when the collapsed text ([collapsedLines]
 * lines) is cut off. [overflow] is 1 while the collapsed text is cut off, else 0.
 */
@Composable
fun ExpandableText(
    fontSize: Int,
    fontType: String,
    text: String,
    color: Color,
    maxLines: Int,
    collapsedLines: Int,
    overflow: MutableIntState,
    expanded: MutableState<Boolean>
) {
    val size = UiHelper.dpToSp(UiHelper.quarterUnitsToDp(fontSize + getFontScaleOffset()))
    Text(
        text = text,
        color = color,
        fontSize = size,
        fontFamily = fontWeightFromName(fontType),
        lineHeight = size * 1.25,
        maxLines = maxLines,
        onTextLayout = { if (!expanded.value && maxLines == collapsedLines) overflow.intValue = if (it.hasVisualOverflow) 1 else 0 },
        modifier = Modifier.noRippleClickable {
            if (expanded.value || overflow.intValue == 1) {
                expanded.value = !expanded.value
            }
        }
    )
}
