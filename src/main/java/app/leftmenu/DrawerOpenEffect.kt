/*
 * On the Open drawer value, scrolls the menu list back to its first item and sets expandedIndex to
 * -1; any other value changes nothing.
 */
package app.leftmenu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.util.UiHelper.scrollToIndex
import app.menu.DrawerState
import app.menu.DrawerValue

suspend fun DrawerOpenEffect(
    drawerState: DrawerState,
    lazyListState: LazyListState,
    expandedIndex: MutableIntState
) {
    when (drawerState.currentValue) {
        DrawerValue.Open -> {
            scrollToIndex(lazyListState, 0)
            expandedIndex.intValue = -1
        }
        else -> Unit
    }
}
