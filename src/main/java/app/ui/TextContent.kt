/*
 * Renders optional caption text as a single regular-weight line in the caption colour.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.brivotor.core.util.UiHelper
import app.ui.theme.LocalAppColors
import app.ui.theme.fontWeightFromName

@Composable
fun TextContent(text: String?) {
    // Null becomes an empty string, and overflow is Visible, so text wider than the space is not
    // ellipsized.
    Text(
        text = text ?: "",
        fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3.5f)),
        color = LocalAppColors.current.captionTextColor,
        fontFamily = fontWeightFromName("regular"),
        overflow = TextOverflow.Visible,
        maxLines = 1
    )
}
