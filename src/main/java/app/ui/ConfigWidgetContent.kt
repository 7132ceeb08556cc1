/*
 * Draws a configured widget's header on a background that follows the theme, using the dark and
 * light colours from the widget settings.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.ThemeBackgroundModifier
import app.ui.card.drawWidgetHeader as DrawWidgetHeader
import androidx.compose.ui.Modifier

@Composable
fun ConfigWidgetContent(config: Config) {
    val bgColorDark = config.widget.bgColorDark
    val bgColorLight = config.widget.bgColorLight

    // The returned modifier builder is applied to a plain Modifier, so the Box starts from this
    // background with no other modifiers.
    val bgModifier = ThemeBackgroundModifier(bgColorDark, bgColorLight)
    Box(modifier = bgModifier(Modifier)) {
        DrawWidgetHeader(config)
    }
}
