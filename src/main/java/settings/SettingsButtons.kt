/*
 * Holds fixed text composables used as labels on the settings screen. Each one reads a string
 * resource and sets its font size from a width-based dp value converted to sp. The RowScope
 * receiver lets them be passed straight into a Button content slot.
 */
package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.di.StringIds
import app.ui.theme.AppFonts
import com.brivotor.core.util.UiHelper

/**
 * Every label here uses the regular font. PasswordIcon is the only one drawn in red, and
 * GoToNewsButton uses a smaller 3.0 size instead of 3.7.
 */
object SettingsButtons {

    // ── Label and button composables ─────────────────────────────────────────

    val PasswordIcon: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.password),
            color = Color.Red,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.7f)),
            fontFamily = AppFonts.fontWeightFromName("regular")
        )
    }

    /**
     * Color.Unspecified leaves the text color to the surrounding content color, such as the
     * button's.
     */
    val LoginButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.settings_login),
            color = Color.Unspecified,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.7f)),
            fontFamily = AppFonts.fontWeightFromName("regular")
        )
    }

    /**
     * This has the same style as LoginButton and differs only in its string resource.
     */
    val LoginExitButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.settings_login_exit),
            color = Color.Unspecified,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.7f)),
            fontFamily = AppFonts.fontWeightFromName("regular")
        )
    }

    /**
     * This uses the same styling as the other button labels.
     */
    val SaveButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.settings_save),
            color = Color.Unspecified,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.7f)),
            fontFamily = AppFonts.fontWeightFromName("regular")
        )
    }

    /**
     * This only shows the label. Copying the token is done by the button's own click handler.
     */
    val CopyTokenButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.copy_token),
            color = Color.Unspecified,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.7f)),
            fontFamily = AppFonts.fontWeightFromName("regular")
        )
    }

    /**
     * The smaller 3.0 size keeps this label shorter than the others.
     */
    val GoToNewsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.go_to_news),
            color = Color.Unspecified,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.0f)),
            fontFamily = AppFonts.fontWeightFromName("regular")
        )
    }
}
