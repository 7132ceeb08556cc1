package menu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import app.menu.DrawerState
import app.menu.GlobalsViewModel
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.closeDrawerAfterDelayNested
import com.brivotor.core.util.handleClickItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click on a left-menu section. A section with sub-items opens (closing the one that was open) or
 * closes, and the list scrolls to it; any other item opens its page or link and the drawer closes.
 */
internal class MenuItemExpandAction(
    val selectedItemIndex: MutableIntState,
    val index: Int,
    val coroutineScope: CoroutineScope,
    val item: MenuItem,
    val navigator: GlobalsViewModel,
    val lazyState: LazyListState,
    val drawerState: DrawerState
) : Function0<Unit> {

    override fun invoke() {
        if (!item.subItems.isNullOrEmpty()) {
            selectedItemIndex.intValue = if (selectedItemIndex.intValue == index) -1 else index
            coroutineScope.launch { UiHelper.scrollToItemSafely(lazyState, index) }
            return
        }
        val screen = if (item.type.isNotEmpty()) Screen.findByRoute(item.type, item.external) else null
        if (screen != null) {
            UiHelper.navigateToScreen(screen, 2)
        } else {
            handleClickItem(ClickItemData(item.title, item.external))
        }
        coroutineScope.launch { closeDrawerAfterDelayNested(drawerState) }
    }
}
