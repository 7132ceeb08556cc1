/*
 * Draws a widget's header inside a Box whose background comes from the config's widget dark and
 * light colors.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.ThemeBackgroundModifier
import app.ui.card.WidgetHeader

@Composable
fun WidgetBackground(config: Config) {
    Box(modifier = Modifier.ThemeBackgroundModifier(config.widget.bgColorDark, config.widget.bgColorLight)) {
        WidgetHeader.drawWidgetHeader(config)
    }
}
