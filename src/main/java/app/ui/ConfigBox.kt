package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.applyThemeBackground

/**
 * The box one widget's content sits in: full width, the widget's background for the current theme
 * and the widget's padding.
 */
@Composable
fun ConfigBox(config: Config, content: @Composable () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
            .applyPadding(config.widget.padding)
    ) {
        content()
    }
}
