/*
 * Builds the lazy-grid item lambda that draws one cell per index from exchanges, laid out as two
 * columns where even indices sit on the left. The divider padding is sized from allExchanges,
 * while the cell content comes from exchanges. A null entry leaves an empty cell. A non-null entry
 * shows its name, ratio, direction icon and value, colored by its direction through
 * LocalAppColors.
 */
package templates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.UiHelper

import com.brivotor.core.R
import app.ui.theme.LocalAppColors
import app.ui.theme.appFontFamily

/**
 * The bottom test rounds allExchanges.size - 1 down to an even number. With 5 entries the bound is
 * 4, so indices 0 to 3 get bottom padding and index 4 does not. With 6 entries the bound is also
 * 4, which leaves indices 4 and 5 as the unpadded last row. The size comes from allExchanges,
 * while the cell itself is read from exchanges.
 */
internal fun infoBarExchangeGridItem(
    exchanges: SnapshotStateList<InfoBar.Exchange?>,
    allExchanges: SnapshotStateList<InfoBar.Exchange?>,
    rowCount: Int,
    config: Config,
    iconSize: Dp
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val exchange = exchanges[index]
    // Even cells get a right divider, all but the cells in the last row a bottom divider.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                end = scaledDp(if (index % 2 == 0) 1 else 0),
                bottom = scaledDp(if (index < (allExchanges.size - 1) / 2 * 2) 1 else 0)
            ),
        contentAlignment = Alignment.Center
    ) {
        // A null entry still takes up its grid slot and keeps its padding, but draws nothing
        // inside.
        if (exchange != null) {
            // Cell height is 0.6 of the screen split across rowCount rows through
            // UiHelper.screenFraction, for example 0.2 for three rows, and themedBackground
            // receives both the dark and light cell colors from config.
            Column(
                modifier = UiHelper.themedBackground(
                    Modifier
                        .fillMaxWidth()
                        .height(UiHelper.screenFraction(0.6f / rowCount)),
                    config.cell.bgColorDark,
                    config.cell.bgColorLight
                )
                    .align(Alignment.Center)
                    .padding(start = scaledDp(4f)),
                verticalArrangement = Arrangement.Center
            ) {
                // Direction must match these exact lowercase strings. Any other value falls back
                // to the stable icon and stable color.
                val (directionColor, directionIcon) = when (exchange.direction) {
                    "down" -> Pair(LocalAppColors.current.exchangeDownColor, R.drawable.exchange_down)
                    "up" -> Pair(LocalAppColors.current.exchangeUpColor, R.drawable.exchange_up)
                    "stable" -> Pair(LocalAppColors.current.exchangeStableColor, R.drawable.exchange_stable)
                    else -> Pair(LocalAppColors.current.exchangeStableColor, R.drawable.exchange_stable)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A missing name shows as empty text rather than failing.
                    Text(
                        text = exchange.name ?: "",
                        color = LocalAppColors.current.textColor,
                        fontSize = dpToSp(scaledDp(4f)),
                        fontFamily = appFontFamily("bold")
                    )
                    Spacer(Modifier.width(scaledDp(2f)))
                    Text(
                        text = "${exchange.ratio}%",
                        color = directionColor,
                        fontSize = dpToSp(scaledDp(3.5f)),
                        fontFamily = appFontFamily("medium")
                    )
                    // Unlike the other spacing in this cell, this gap is a fixed 1.5 dp and does
                    // not go through scaledDp.
                    Spacer(Modifier.width(1.5.dp))
                    // Tinting with directionColor gives the icon the same color as the ratio and
                    // value.
                    Image(
                        painter = painterResource(directionIcon),
                        contentDescription = "direction",
                        modifier = Modifier.size(iconSize),
                        colorFilter = ColorFilter.tint(directionColor)
                    )
                }
                // The value sits under the row in the largest font, also in the direction color,
                // and a null value shows as empty text.
                Text(
                    text = exchange.value ?: "",
                    color = directionColor,
                    fontSize = dpToSp(scaledDp(6f)),
                    fontFamily = appFontFamily("bold")
                )
            }
        }
    }
}
