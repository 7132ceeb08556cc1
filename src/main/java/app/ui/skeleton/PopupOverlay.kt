/*
 * Draws a cancel text button that hides a popup by setting the caller's visible state to false.
 * PopupContent supplies the label, using the platform cancel string with popup-specific style and
 * color.
 */
package app.ui.skeleton

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.theme.CustomTypography
import app.ui.theme.ThemeColors

@Composable
internal fun PopupOverlay(
    visible: MutableState<Boolean>,
    pageIndex: CustomTypography,
    navigator: ThemeColors
) {

    // Remembered without keys, so the same lambda is passed on every recomposition and it keeps
    // the visible state seen on first composition.
    val onDismiss = remember {
        {
            visible.value = false
            // State'i reset et
        }
    }

    TextButton(
        onClick = onDismiss,
    ) {
        PopupContent(pageIndex,navigator)
    }
}

/** The dismissing button's label. */
@Composable
internal fun PopupContent(typography: CustomTypography, palette: ThemeColors) {
    Text(
        text = stringResource(android.R.string.cancel),
        style = typography.bookmarkPopupButtonDismiss,
        color = palette.popupTextColor
    )
}
