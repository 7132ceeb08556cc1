/*
 * Both composables wrap caller content in a full-size ThemedSurface padded by
 * config.widget.padding. They differ only in where the background comes from: the theme colour of
 * a Hilt-provided GlobalsViewModel, or the cell's dark and light colours in Config.
 */
package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.menu.GlobalsViewModel
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.applyThemeBackground

/** Widget container drawn on the theme background colour of [GlobalsViewModel]. */
@Composable
fun WidgetContent(config: Config, content: @Composable () -> Unit) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so widgets
    // under the same owner share one GlobalsViewModel.
    val globalsViewModel = hiltViewModel<GlobalsViewModel>()
    val themeBackgroundColor = globalsViewModel.theme.backgroundColor
    // The background modifier comes before padding, so the colour also fills the padded margin.
    ThemedSurface(
        modifier = Modifier
            .fillMaxSize()
            .background(themeBackgroundColor)
            .applyPadding(config.widget.padding),
        content = { content() }
    )
}

/** Widget container drawn on the cell's dark/light background colours. */
@Composable
fun WidgetCell(config: Config, content: @Composable () -> Unit) {
    // Picking between the dark and light colour is left to applyThemeBackground.
    ThemedSurface(
        modifier = Modifier
            .fillMaxSize()
            .applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight)
            .applyPadding(padding = config.widget.padding),
        content = { content() })
}
