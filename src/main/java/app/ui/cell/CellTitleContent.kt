/*
 * Renders a cell's "more" widget, except on the author archive screen. Its title is the configured
 * widget title text, or the card description when that text is empty.
 */
package app.ui.cell

import androidx.compose.runtime.Composable
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.ui.navigation.Screen

class CellTitleContent(private val cellData: CellData, private val config: Config) {

    @Composable
    operator fun invoke() {
        // The route is cut at its first "/", so argument segments are dropped; with no back stack
        // entry it is null and nothing is rendered.
        val currentRoute =
            App.instance.navController.currentBackStackEntry?.destination?.route?.let { route ->
                route.substringBefore("/")
            }

        // Not shown on the author archive screen.
        if (currentRoute != null &&
            !currentRoute.contains(Screen.AuthorArchive().toString().substringBefore("("))
        ) {
            val data = cellData
            val config = data.config
            // `this.config` is the constructor config, while the local `config` just above comes
            // from the cell data and is the one passed on.
            val title = this.config.widgetTitle.text.ifEmpty { data.cardData.description ?: "" }
            renderWidgetMore(config, title, data.cardData.id)
        }

    }

}
