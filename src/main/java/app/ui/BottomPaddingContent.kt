/*
 * Draws a vertical gap whose height is padding.bottom converted by UiHelper.quarterUnitsToDp, and
 * fills it with the widget's dark or light background color through UiHelper.applyThemeBackground.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

@Composable
fun BottomPaddingContent(padding: Config.Padding, config: Config) {
    Spacer(
        UiHelper.applyThemeBackground(
            modifier = Modifier
                .height(
                    UiHelper.quarterUnitsToDp(padding.bottom),
                ),
            darkColor = config.widget.bgColorDark,
            lightColor = config.widget.bgColorLight
        )
    )
}
