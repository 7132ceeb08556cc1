/*
 * Wraps one stream card in a Surface whose colour, border and shadow come from config, the theme
 * and the live and highlighted flags, then renders CardContent inside it.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Stream
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.isDarkTheme
import app.ui.theme.LocalThemeColors

@Composable
fun StreamCardBox(
    config: Config,
    isLive: Boolean,
    isHighlighted: Boolean,
    widthFraction: Float,
    borderColor: Color,
    stream: Stream,
    fontFamily: FontFamily,
    backgroundColor: TextUnit
) {
    val colors = LocalThemeColors.current
    val shadowDp = UiHelper.quarterUnitsToDp(config.cell.shadowRate)
    val defaultBg = if (!isHighlighted) colors.streamBackground else colors.streamHighlightedBackground
    // Live wins over highlighted: a live card always gets the live background, otherwise the
    // highlighted flag picks between two others.
    val liveBg = if (!isLive) defaultBg else colors.streamLiveBackground
    // widthFraction is used directly as a dp width.
    val sizedModifier = Modifier.width(widthFraction.dp)
    // A border appears only for active cell borders in dark theme on a non-live card. Such a card
    // is not stretched to full height; every other card fills it.
    val showBorder = config.cell.borderIsActive && isDarkTheme() && !isLive
    val borderWidthDp = 0.25f
    val dp = UiHelper.scaledSize(borderWidthDp)

    Surface(
        modifier = if (showBorder) {
            sizedModifier.border(dp.dp, borderColor, RectangleShape)
        } else {
            sizedModifier.fillMaxHeight()
        },
        color = liveBg,
        shadowElevation = shadowDp
    ) {
        // CardContent returns a composable that is invoked at once. backgroundColor is passed
        // through as the text size.
        CardContent(
            config = config,
            darkMode = isLive,
            highlighted = isHighlighted,
            stream = stream,
            theme = colors,
            fontFamily = fontFamily,
            textSize = backgroundColor
        )()
    }
}
