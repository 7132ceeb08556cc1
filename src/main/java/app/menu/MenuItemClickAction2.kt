package app.menu

import com.brivotor.core.domain.cellmodel.ClickItemData
import app.menu.DrawerState as MenuDrawerState
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.logEvent
import com.brivotor.core.util.onClickItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action shared by several call sites; [kind] selects what [invoke] does with the stored values.
 */
class MenuItemClickAction2(
    val source: Any,
    val kind: Int,
    val scope: Any,
    val navigator: Any
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 needs source to be a MenuItem, scope a CoroutineScope and navigator a
            // MenuDrawerState; other types throw ClassCastException.
            0 -> {
                val item = source as MenuItem
                val logData = mapOf("category_name" to item.title)
                logEvent(KvkkStatsTracker("navigation_menu", logData))
                onClickItem(ClickItemData(item.title, item.external))
                (scope as CoroutineScope).launch(block = DelayedCloseCoroutine(navigator as MenuDrawerState))
                return Unit
            }
            // Kind 1 (a sheet's MenuActionBlock run with a MenuActionHandler) has no class in the
            // tree or a library, and nothing creates it.
            else -> {
                // Throws NullPointerException when b is null; this branch alone returns the result
                // of clean instead of Unit.
                val cleaner = (source as rv.g_2).b!!
                return cleaner.clean((scope as rv.r_2).a(), (navigator as rv.a_2).h.d)
            }
        }
    }
}
