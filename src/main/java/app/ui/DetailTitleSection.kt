/*
 * Draws the detail headline inside ConfigBox, so it takes the widget's background and padding,
 * with its text styled from the title config.
 */
@file:JvmName("DetailTitleSection")

package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getFontScaleOffset
import com.brivotor.core.util.getThemeColor
import app.ui.theme.fontWeightFromName

/** The detail page's headline, in the widget's title style. */
@Composable
fun showDetailTitle(data: Data) {
    // Nothing renders when detailTitle, its title text, or config is missing.
    val detailTitle = data.detailTitle ?: return
    val title = detailTitle.title
    // An empty title is skipped just like a null one.
    if (title.isNullOrEmpty()) return
    val config = data.config ?: return
    // The font size is the config size plus the user's font-scale offset, converted through
    // quarterUnitsToDp to dp and then to sp. The line height is 1.25 times that size.
    val fontSize = UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.title.fontSize + getFontScaleOffset()))
    ConfigBox(config) {
        Text(
            text = title,
            color = getThemeColor(config.title.fontColorDark, config.title.fontColorLight),
            fontSize = fontSize,
            fontFamily = fontWeightFromName(config.title.fontType),
            lineHeight = fontSize * 1.25
        )
    }
}
