/*
 * Renders the bookmark popup's title as one centered, full-width Text, taking its color from the
 * ThemeColors argument, its text style from the CustomTypography argument, and its font family
 * from a lookup by the name "regular".
 */
package app.ui.skeleton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brivotor.core.R
import app.ui.theme.AppFonts
import app.ui.theme.CustomTypography
import app.ui.theme.ThemeColors

@Composable
internal fun BookmarkTitleContent(
    pageIndex: CustomTypography,
    navigator: ThemeColors,
){
    // Explicit Text arguments such as color and fontFamily take precedence over the matching
    // fields in style.
    Text(
        text = stringResource(R.string.bookmark_popup_title),
        modifier = Modifier.fillMaxWidth(),
        color = navigator.titleTextColor,
        fontFamily = AppFonts.fontWeightFromName("regular"),
        textAlign = TextAlign.Center,
        style = pageIndex.bookmarkPopupTitle,
    )

}
