/*
 * Draws a full-width spacer in the widget's dark or light background colour, with a height taken
 * from config.cell.spacer on tablets only.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.isTablet

@Composable
fun ConfigSpacer(config: Config) {
    val isTablet = isTablet()
    val spacerHeight = UiHelper.quarterUnitsToDp(config.cell.spacer)
    // Off tablets the height is forced to 0.dp, so the configured spacer value only has an effect
    // when isTablet() returns true.
    Spacer(
        modifier = UiHelper.themedBackground(
            Modifier.fillMaxWidth().height(if (isTablet) spacerHeight else 0.dp),
            config.widget.bgColorDark,
            config.widget.bgColorLight
        ),
    )
}
