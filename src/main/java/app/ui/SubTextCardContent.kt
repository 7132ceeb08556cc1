package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.lineHeightOf
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.applyThemeBackground
import app.ui.theme.fontFamilyOf

/**
 * Font size and line height both come from subText.fontSize through scaledDp and then dpToSp, so
 * line spacing scales with the text. The text colour follows the theme between the dark and light
 * values.
 */
fun SubTextCardContent(
    subText: Config.SubText,
    config: Config,
    text: String,
): @Composable ColumnScope.() -> Unit = {
    val b = subText
    val color = getThemeColor(b.fontColorDark, b.fontColorLight)
    val fontSize = dpToSp(scaledDp(b.fontSize))
    val fontFamily = fontFamilyOf(b.fontType)
    val lineHeight = lineHeightOf(dpToSp(scaledDp(b.fontSize)))
    // Background comes from the config's sub text, padding from the given one
    val modifier = Modifier.fillMaxWidth(1f)
        .applyThemeBackground(config.subText.bgColorDark, config.subText.bgColorLight)
        .applyPadding(b.padding)
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamily,
        lineHeight = lineHeight
    )
}
