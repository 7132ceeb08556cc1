// Bridge helper for i1.qb_2.b: material3 Text(String, ...) (material3 1.3.1), whose JVM name Java can't
// call. Bits of defaults follow Text's parameters: a set bit takes Text's default for that parameter.
@file:JvmName("qb_2Text")

package i1

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import t3.colorOf
import t3.textUnitOf

@Composable
@JvmName("text")
fun text(
    text: String,
    modifier: Modifier?,
    color: Any?,
    fontSize: Any?,
    fontStyle: FontStyle?,
    fontFamily: FontFamily?,
    letterSpacing: Any?,
    textAlign: Any?,
    lineHeight: Any?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    onTextLayout: Function1<TextLayoutResult, Unit>?,
    style: TextStyle?,
    defaults: Int,
) {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    // Unlike Text, this stub never checks the defaults bits for modifier, fontStyle, fontFamily,
    // textAlign or onTextLayout, so a value passed for one of them is used even when its bit is
    // set. A textAlign given as a raw int, rather than a TextAlign, becomes null.
    Text(
        text,
        modifier ?: Modifier,
        if (given(2)) colorOf(color) else Color.Unspecified,
        textUnitOf(if (given(3)) fontSize else null),
        fontStyle,
        null,
        fontFamily,
        textUnitOf(if (given(7)) letterSpacing else null),
        null,
        textAlign as? TextAlign,
        textUnitOf(if (given(10)) lineHeight else null),
        if (!given(11)) TextOverflow.Clip else when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        },
        if (given(12)) softWrap else true,
        if (given(13)) maxLines else Int.MAX_VALUE,
        if (given(14)) minLines else 1,
        onTextLayout,
        if (given(16) && style != null) style else LocalTextStyle.current,
    )
}
