/*
 * Draws a horizontal strip of square, clickable icons for a list of menu items inside a lazy list
 * row, and draws nothing when the list is empty. A tap on an icon builds a ClickAction for that
 * item with the given coroutine scope and drawer state and runs it at once, so the caller's drawer
 * can be driven from the strip.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.ClickAction
import app.ui.theme.LocalThemeColors
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.UiHelper
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.MenuItemList(
    items: ArrayList<MenuItem>,
    scope: CoroutineScope,
    drawerState: DrawerState
) {
    if (items.isNotEmpty()) {
        // Padding and gaps go through UiHelper.scaledDp, so the strip scales with whatever factor
        // that helper applies. The start inset of 8 has no matching end inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = UiHelper.scaledDp(8f),
                    top = UiHelper.scaledDp(2f),
                    bottom = UiHelper.scaledDp(2f)
                ),
            horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(2f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items.forEach { item ->
                Box(
                    modifier = Modifier.size(UiHelper.scaledDp(14f)).aspectRatio(1f)
                        .background(LocalThemeColors.current.menuItemBackground, RectangleShape)
                        .clickable { ClickAction(item, 1, scope, drawerState)() }
                ) {
                    Image(
                        painter = with(UiHelper) { item.image.rememberImage() },
                        contentDescription = item.title,
                        modifier = Modifier
                            .padding(UiHelper.scaledDp(2f))
                            .fillMaxSize(1f)
                    )
                }
            }
        }
    }
}
