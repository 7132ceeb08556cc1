package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.q
import androidx.compose.foundation.layout.x
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.ClickAction
import app.ui.theme.ComposableCache
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.UiHelper
import app.menu.o1_2
import helpers.CommonHelpers
import kotlinx.coroutines.CoroutineScope

/**
 * Draws one row of square icon buttons, one per item, in list order. An empty list draws nothing,
 * not even the padded row.
 */
@Composable
fun LazyItemScope.MenuItemList(
    items: ArrayList<MenuItem>,
    scope: CoroutineScope,
    drawerState: o1_2
) {
    if (items.isNotEmpty()) {
        Row(
            modifier = Modifier
                .x()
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
                    modifier = CommonHelpers.withAspect(1f, Modifier.q(UiHelper.scaledDp(14f)))
                        .background(ComposableCache.cachedComposable.current.menuItemBackground, RectangleShape)
                        .clickable(onClick = ClickAction(item, 1, scope, drawerState))
                ) {
                    Image(
                        painter = UiHelper.imagePainter(item.image),
                        contentDescription = item.title,
                        modifier = Modifier
                            .padding(UiHelper.scaledDp(2f))
                            .e(1f)
                    )
                }
            }
        }
    }
}
