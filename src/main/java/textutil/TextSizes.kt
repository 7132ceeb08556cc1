package textutil

import androidx.compose.ui.unit.TextUnit
import com.brivotor.core.util.UiHelper

/** Text sizes that follow the screen's width. */
object TextSizes {
    /** [percent] of the screen's width, as a text size. */
    fun scaled(percent: Float): TextUnit = UiHelper.dpToSp(UiHelper.dp(percent))

    /** The line height for a text of [percent] of the screen's width. */
    fun lineHeight(percent: Float): TextUnit = UiHelper.lineHeightFor(scaled(percent))
}
