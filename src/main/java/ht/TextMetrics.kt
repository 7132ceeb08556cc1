package ht

import androidx.compose.ui.unit.TextUnit
import com.brivotor.core.util.UiHelper

object TextMetrics {
    /** The line height of a text whose size is [percent] of the shorter screen side. */
    fun lineHeight(percent: Float): TextUnit = UiHelper.lineHeightFor(UiHelper.dpToSp(UiHelper.percentWidthToDp(percent)))
}

/** The line height of a text whose size is [percent] of the shorter screen side. */
fun lineHeightForPercent(percent: Float): TextUnit = TextMetrics.lineHeight(percent)
