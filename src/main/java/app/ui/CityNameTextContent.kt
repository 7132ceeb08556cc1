/*
 * Shows the info bar city name, sized to fit within bounds taken from the cell ratio.
 */
package app.ui

import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.UiHelper
import components.LogText
import app.ui.theme.LocalAppColors
import app.ui.theme.fontWeightFromName
import app.menu.FontSizeRange

@Composable
fun CityNameTextContent(cityList: InfoBar.CityList?, config: Config) {
    // A missing list or a null name falls back to a fixed city name.
    val cityName = cityList?.name ?: "İSTANBUL"

    // The lower size bound is half the upper one: a ratio of 40 gives 2 to 4 scaled dp, and the
    // name may wrap onto two lines.
    LogText(
        text = cityName,
        fontSizeRange = FontSizeRange(
            UiHelper.dpToSp(UiHelper.scaledDp(config.cell.ratio / 20)),
            UiHelper.dpToSp(UiHelper.scaledDp(config.cell.ratio / 10))
        ),
        color = LocalAppColors.current.infoBarTextColor,
        fontWeight = fontWeightFromName("regular"),
        maxLines = 2
    )
}
