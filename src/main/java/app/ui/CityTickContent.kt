/*
 * Shows a tinted tick image for one city, but only while the shared selected-city state matches
 * that city. Because the state value is read during composition, changing the selection recomposes
 * this content and shows or hides the tick.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.brivotor.core.domain.model.InfoBar
import app.ui.theme.ComposableCache
import app.di.DrawableResources

class CityTickContent(
    private val city: InfoBar.CityList,
    private val selectedCity: State<InfoBar.CityList>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Uses equality, not identity, so an equal city object that is a different instance still
        // shows the tick.
        if (selectedCity.value == city) {
            val painter = painterResource(DrawableResources.svg_city_tick)
            val icon = ContentScale.Fit
            // The tint comes from the composition-local theme cache, so it follows whichever theme
            // values are currently provided.
            val tint = ColorFilter.tint(ComposableCache.cachedComposable.current.cityTickTint)
            Image(painter = painter, contentDescription = "", contentScale = icon, colorFilter = tint)
        }
    }
}
