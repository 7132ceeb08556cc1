/*
 * Handles a tap on a drawer menu item along one of three paths. A non-empty type is treated as a
 * screen route and the drawer is closed. An item with no type and no sub-items opens as a link,
 * unless it is a bookmark-article link with no saved bookmarks; then a message is shown and the
 * drawer stays open. Items with no type but with sub-items are left untouched.
 */
package app.leftmenu

import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.showMessage
import app.menu.DrawerState
import app.menu.GlobalsViewModel
import app.config2.LinkScheme
import app.config2.UiStrings
import app.config2.getBrand as currentApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context

fun MenuItemClickAction(
    drawerState: DrawerState,
    scope: CoroutineScope,
    item: MenuItem,
    navigator: GlobalsViewModel
) {
    if (item.type.isNotEmpty()) {
        val screen = com.brivotor.core.ui.navigation.Screen.findByRoute(item.type, "")
        if (screen != null) {
            com.brivotor.core.util.toScreenId(screen)
        }
        // Launched rather than called, so the click returns at once while the 50 ms delay and the
        // close run in scope.
        scope.launch {
            SettingsCloseDrawer(drawerState)
        }
    } else if (item.subItems.isNullOrEmpty()) {
        // Blocks only when the link starts with the bookmark-article scheme and the stored list holds no comma.
        val shouldBlock = item.external.startsWith(LinkScheme.BOOKMARK_ARTICLE.value, false).let { isArticle ->
            isArticle && run {
                // bookmark CSV count check inline
                val ctx = App.instance
                val key = "BOOKMARK_AGENDA_NEW"
                val name = currentApp().name
                // The same private file that BookmarkCountLoader reads.
                val prefs = ctx.getSharedPreferences("sp_$name", Context.MODE_PRIVATE)
                val csv = when (String::class) {
                    String::class -> prefs.getString(key, "") as String
                    Int::class -> prefs.getInt(key, -1) as String
                    Boolean::class -> prefs.getBoolean(key, false) as String
                    Float::class -> prefs.getFloat(key, -1f) as String
                    Long::class -> prefs.getLong(key, -1L) as String
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
                // Zero commas covers an empty or missing value and also a single value with no
                // comma, such as "12", so both of these block.
                csv.count { it == ',' } == 0
            }
        }
        if (shouldBlock) {
            showMessage(UiStrings.noSavedNews)
        } else {
            navigator.uiState.selectedCategory = item.title
            handleClickItem(
                ClickItemData(
                    item.title, item.external
                )
            )
            scope.launch {
                NotifyCloseDrawer(drawerState)
            }
        }
    }
}
