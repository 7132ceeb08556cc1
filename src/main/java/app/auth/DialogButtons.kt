package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppFonts
import app.ui.theme.ComposableCache
import app.di.StringIds
import com.brivotor.core.util.UiHelper

/**
 * Labels of the dialog buttons
 */
object DialogButtons {

    // Close button
    val CloseButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringIds.close),
            color = ComposableCache.localColors.current.closeColor,
            fontSize = UiHelper.sp(UiHelper.scaled(4.5f)),
            fontFamily = AppFonts.family("bold")
        )
    }

    // Show button
    val ShowButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringIds.show),
            color = ComposableCache.localColors.current.showColor,
            fontSize = UiHelper.sp(UiHelper.scaled(4.5f)),
            fontFamily = AppFonts.family("bold")
        )
    }
}
