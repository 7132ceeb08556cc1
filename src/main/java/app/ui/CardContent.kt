/*
 * Draws one card row: a badge with the stream's text on the left when that text exists, and the
 * card's title cell beside it when a title exists. Badge and title colours are picked from
 * darkMode and highlighted, and a "watch live" caption shows only in dark mode. A tap on the row
 * runs a ClickItemOpener. Before the title cell is drawn, the chosen title colour is written into
 * config.title, so the Config passed to the constructor is changed in place each time this
 * composes.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import com.brivotor.core.R
import app.ui.cell.renderTitle as CellView
import app.ui.modifier.noRippleClickable
import app.ui.theme.ThemeColors
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Stream
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.lineHeightOf
import com.brivotor.core.util.scaledDp

class CardContent(private val darkMode: Boolean, private val config: Config, private val stream: Stream?, private val theme: ThemeColors, private val highlighted: Boolean, private val fontFamily: FontFamily, private val textSize: TextUnit) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .padding(scaledDp(4f))
                .fillMaxWidth(1f)
                .noRippleClickable(remember(darkMode, config) { ClickItemOpener(1, config, darkMode) }.let { opener -> { opener.invoke() } }),
            horizontalArrangement = Arrangement.spacedBy(scaledDp(4f))
        ) {
            val text = stream?.text
            // The stream is also used as CardData, so the title shown below comes from the same
            // object as the badge text; a null stream leaves both parts out.
            val cardData: CardData? = stream
            if (text != null) {
                Column(verticalArrangement = Arrangement.spacedBy(scaledDp(1f))) {
                    // In dark mode the badge is always textColor; in light mode it is
                    // selectedColor, or greyColor when the card is highlighted.
                    val badgeColor = if (!darkMode) (if (!highlighted) theme.selectedColor else theme.greyColor) else theme.textColor
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(scaledDp(0.5f)))
                            .background(badgeColor, RectangleShape)
                            .padding(horizontal = scaledDp(1f))
                    ) {
                        Text(
                            text = text,
                            color = if (!darkMode) theme.badgeTextColor else theme.liveTextColor,
                            fontSize = textSize,
                            fontFamily = fontFamily,
                            lineHeight = lineHeightOf(textSize)
                        )
                    }
                    // The caption's size and line height are both scaledDp(3f) turned into sp, so
                    // it ignores textSize.
                    if (darkMode) {
                        Text(
                            text = stringResource(R.string.watch_live),
                            color = theme.watchLiveColor,
                            fontSize = dpToSp(scaledDp(3f)),
                            fontFamily = fontFamily,
                            lineHeight = dpToSp(scaledDp(3f))
                        )
                    }
                }
            }
            val title = cardData?.title
            if (title != null) {
                // Same choice as the badge: whiteColor in dark mode, otherwise titleColor, or
                // blackColor when highlighted.
                val textColor = if (!darkMode) (if (!highlighted) theme.titleColor else theme.blackColor) else theme.whiteColor
                // The cell reads its title colour from the config, so both themes get the chosen colour
                config.title.apply {
                    // The same hex string goes into both the dark and light fields. apply writes
                    // into the object that config.title returns, so that title config keeps this
                    // colour after this call.
                    val hex = UiHelper.run { textColor.hexStringFromColor() }
                    fontColorDark = hex
                    fontColorLight = hex
                }
                CellView(CellData(config, cardData = cardData))
            }
        }
    }
}
