package app.menu

import com.brivotor.core.domain.cellmodel.ClickItemData
import app.menu.DrawerState as MenuDrawerState
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.logEvent
import com.brivotor.core.util.onClickItem
import i1.g9_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.search.MenuActionBlock
import app.search.MenuActionHandler

/**
 * Action shared by several call sites; [kind] selects what [invoke] does with the stored values.
 */
class MenuItemClickAction2(
    val source: Any,
    val kind: Int,
    val scope: Any,
    val navigator: Any
) : () -> Any? {

    /**
     * Always selects kind 1, so callers holding a g9_2 and a MenuActionHandler never pass a kind
     * themselves.
     */
    constructor(scope: CoroutineScope, source: g9_2, navigator: MenuActionHandler) : this(source, 1, scope, navigator)

    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 needs source to be a MenuItem, scope a CoroutineScope and navigator a
            // MenuDrawerState; other types throw ClassCastException.
            0 -> {
                val item = source as MenuItem
                val logData = mapOf("category_name" to item.title)
                logEvent(AnalyticsEvent("navigation_menu", logData, 4))
                onClickItem(ClickItemData(item.title, item.external))
                (scope as CoroutineScope).launch(block = DelayedCloseCoroutine(navigator as MenuDrawerState))
                return Unit
            }
            1 -> {
                (scope as CoroutineScope).launch(
                    Dispatchers.Main,
                    block = MenuActionBlock(source as g9_2, navigator as MenuActionHandler, null)
                )
                return Unit
            }
            else -> {
                // Throws NullPointerException when b is null; this branch alone returns the result
                // of clean instead of Unit.
                val cleaner = (source as rv.g_2).b!!
                return cleaner.clean((scope as rv.r_2).a(), (navigator as rv.a_2).h.d)
            }
        }
    }
}
