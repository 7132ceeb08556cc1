/*
 * Draws a left-menu item's title as one ellipsized line in the app's menu colour and typography.
 */
package app.menu

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalCustomTypography
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.scaledDp

/** The title line above a row of left-menu items; nothing when the item has no title. */
@Composable
fun MenuItemTitle(item: MenuItem) {
    // An empty title emits no Text at all, so no padding or line space is taken.
    if (item.title.isNotEmpty()) {
        // The style falls back to the default text style when the custom typography local holds
        // null.
        Text(
            text = item.title,
            modifier = Modifier.padding(start = scaledDp(8f), end = scaledDp(2f)),
            color = LocalAppColors.current.menuContent,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalCustomTypography.current?.leftMenuText ?: TextStyle.Default
        )
    }
}
