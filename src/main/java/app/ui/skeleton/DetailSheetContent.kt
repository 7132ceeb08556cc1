/*
 * Builds the bookmark dialog as an AlertDialog whose slots come from separate composables:
 * DialogContent is the confirm button, PopupOverlay the dismiss button, BookmarkTitleContent the
 * icon and BookmarkPopupText the title. Visibility belongs to the caller's MutableState. A dismiss
 * request or a confirm click sets it to false, and the caller then stops composing the dialog. The
 * title string reaches updateBookmark as the external key.
 */
package app.ui.skeleton

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.brivotor.core.util.updateBookmark
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.theme.CustomTypography
import app.ui.theme.ThemeColors
import app.request.BaseViewModel

@Composable
fun DetailSheetContent(
    isFlingExpanded: MutableState<Boolean>,
    config: CustomTypography,
    palette: ThemeColors,
    title: String,
    viewModel: BaseViewModel<*>
) {
    // A tap outside the dialog or a back press only clears the flag and never changes the
    // bookmark.
    AlertDialog(
        onDismissRequest = { isFlingExpanded.value = false },
        confirmButton = {
            DialogContent(isFlingExpanded, config, palette, title, viewModel)
        },
        dismissButton = {
            PopupOverlay(isFlingExpanded, config, palette)
        },
        icon = {
            BookmarkTitleContent(config, palette)
        },
        title = {
            BookmarkPopupText(
                config,
                palette
            )
        },
        containerColor = palette.popupBackgroundColor
    )
}

/**
 * The confirming button: removes the item with this external from the saved news and closes the
 * dialog.
 */
@Composable
internal fun DialogContent(
    isFlingExpanded: MutableState<Boolean>,
    typography: CustomTypography,
    palette: ThemeColors,
    external: String,
    viewModel: BaseViewModel<*>
) {
    // In the click handler, updateBookmark runs with true first, and the flag is cleared after it.
    TextButton(
        onClick = {
            updateBookmark(external, true)
            isFlingExpanded.value = false
        }
    ) {
        // The label uses the platform's standard OK string, styled as the confirm button.
        Text(
            text = stringResource(android.R.string.ok),
            style = typography.bookmarkPopupButtonConfirm,
            color = palette.popupTextColor
        )
    }
}
