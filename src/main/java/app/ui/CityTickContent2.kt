/*
 * Draws a tick icon for a city row only when that city is the one currently held in the shared
 * selection state. Because the composable reads the state's value, changing the selection
 * recomposes every row, and the tick moves to the matching city.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.R
import app.ui.theme.LocalAppColors

@Composable
fun CityTickContent2(
    city: InfoBar.CityList,
    selectedCityState: MutableState<InfoBar.CityList>,
) {
    // Comparison uses the city type's equality, so two equal city values both show the tick. With
    // no match, nothing is drawn.
    if (selectedCityState.value == city) {
        Image(
            painter = painterResource(R.drawable.svg_city_tick),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(LocalAppColors.current.selectedTint)
        )
    }

}
