/*
 * Draws one currency entry from the exchanges list. The name sits on top, and below it a row shows
 * the value, a small spacer and a direction icon. Both the value and the icon take their color
 * from the entry's direction. All sizes come from config.cell.ratio and are divided down into
 * scaled dp or sp, so the whole cell scales with that one number.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.UiHelper
import app.ui.theme.AppFonts
import app.ui.theme.ExchangeText
import app.ui.helpers.WidthSpacer
import t3.packTextUnit
import app.ui.theme.ThemeColors
import app.di.DrawableResources
import app.menu.FontSizeRange

class ExchangeItemCell(
    private val exchanges: List<InfoBar.Exchange?>,
    private val config: Config,
) {
    @Composable
    operator fun invoke(index: Int) {
        // A null entry draws nothing, and an index outside the list throws.
        val currency = exchanges[index]
        if (currency != null) {
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                // The name's font range runs from ratio/34 to ratio/30. For example, a ratio of
                // 1020 gives 30 to 34 scaled dp, which is then converted to sp.
                ExchangeText(currency.name ?: "", FontSizeRange(packTextUnit(UiHelper.toSp(UiHelper.scaledDp(config.cell.ratio / 34f))), packTextUnit(UiHelper.toSp(UiHelper.scaledDp(config.cell.ratio / 30)))), null, ThemeColors.current.exchangeName, AppFonts.fontWeightFromName("medium"), 0L, 0L, 2, false, 1, null)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only the exact strings "down", "up" and "stable" match. Any other value, or
                    // null, gets the stable icon and the stable color.
                    val (color, iconRes) = when (currency.direction) {
                        "down" -> ThemeColors.current.exchangeDown to DrawableResources.exchange_down
                        "up" -> ThemeColors.current.exchangeUp to DrawableResources.exchange_up
                        "stable" -> ThemeColors.current.exchangeStable to DrawableResources.exchange_stable
                        else -> ThemeColors.current.exchangeStable to DrawableResources.exchange_stable
                    }
                    // The value uses the same minimum as the name but a larger maximum of
                    // ratio/26. It is drawn bold, in the direction color.
                    ExchangeText(currency.value ?: "", FontSizeRange(packTextUnit(UiHelper.toSp(UiHelper.scaledDp(config.cell.ratio / 34f))), packTextUnit(UiHelper.toSp(UiHelper.scaledDp(config.cell.ratio / 26)))), null, color, AppFonts.fontWeightFromName("bold"), 0L, 0L, 2, false, 1, null)
                    WidthSpacer(0.5f, Modifier)
                    // The icon is sized ratio/42 and tinted with the same color as the value, so
                    // the arrow and the number always match.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = "direction",
                        modifier = Modifier.size(UiHelper.scaledDp(config.cell.ratio / 42)),
                        colorFilter = ColorFilter.tint(color),
                    )
                }
            }
        }
    }
}
