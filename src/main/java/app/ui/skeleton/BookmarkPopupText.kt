/*
 * Shows the bookmark popup's description string as a Text, styled with the typography's
 * bookmarkPopupDescription and colored with the palette's popup text color.
 */
package app.ui.skeleton

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brivotor.core.R
import app.ui.theme.CustomTypography
import app.ui.theme.ThemeColors

@Composable
fun BookmarkPopupText(
    config: CustomTypography,
    palette: ThemeColors
) {
    Text(
        text = stringResource(R.string.bookmark_popup_description),
        style = config.bookmarkPopupDescription,
        color = palette.popupTextColor
    )

}
