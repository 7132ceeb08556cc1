/*
 * Draws one menu entry as a row with no click ripple. The row holds a scaled 7.8 gap followed by
 * the entry's single image inside ThemedSurface. A click builds a MenuItemClickAction from the
 * drawer state, the coroutine scope, the menu item and globalsViewModel. The image's height starts
 * at zero and is set from the height CellImage reports on success, so the image gets its size only
 * after it loads.
 */
package app.menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.leftmenu.MenuItemClickAction
import app.ui.modifier.noRippleClickable
import app.ui.skeleton.CellImage
import app.ui.skeleton.ThemedSurface
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.scaledDp as scaleDp
import kotlinx.coroutines.CoroutineScope

class MenuItemLazyItem( 
    private val scope: CoroutineScope, 
    private val menuItem: MenuItem, 
    private val globalsViewModel: GlobalsViewModel 
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The click action is recreated only when scope, menuItem or globalsViewModel changes, keeping
        // the modifier stable across recompositions.
        Row(
            modifier = Modifier.noRippleClickable(
                remember(scope, menuItem, globalsViewModel) { { MenuItemClickAction(globalsViewModel.uiState.scaffoldState.drawerState, scope, menuItem, globalsViewModel) } }
            ),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) { 
            Spacer(Modifier.width(scaleDp(7.8f))) 
            ThemedSurface {
                // Size reported back by the image, used to size the image itself
                val imageHeight = remember { mutableIntStateOf(0) }
                val url = menuItem.singleImageUrl
                // Remembered so the same callback survives recompositions; writing imageHeight
                // triggers a recomposition that applies the new height.
                val onHeightChanged = remember { { height: Int -> imageHeight.intValue = height } }
                CellImage(
                    imageUrl = url,
                    onSuccess = { onHeightChanged(it.height) },
                    modifier = Modifier.height(imageHeight.intValue.dp),
                )
            }
        } 
    } 
}
