/*
 * Handles a tap on a drawer sub-item. It sends a navigation_menu event with the parent and
 * sub-item titles. Then it either stays on the current route, navigates to the matching Screen, or
 * passes a ClickItemData to handleClickItem when the sub-item has no type. Every path then closes
 * the drawer on the given scope and resets the shared selectedItemIndex.
 */
package com.brivotor.core.util

import androidx.compose.runtime.MutableIntState
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.domain.model.MenuSubItem
import com.brivotor.core.ui.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.menu.KvkkStatsTracker as AnalyticsEvent
import app.menu.DrawerState
import app.menu.GlobalsViewModel

/**
 * Implements Function0<Unit>, so an instance serves as a plain click lambda;
 * UiHelper.addMenuSections remembers one per sub-row.
 */
internal class MenuItemClickAction(
    val item: MenuSubItem,
    val parentItem: MenuItem,
    val coroutineScope: CoroutineScope,
    val navigator: GlobalsViewModel,
    val selectedItemIndex: MutableIntState,
    val drawerState: DrawerState
) : Function0<Unit> {


    override fun invoke() {

        when {
            item.type.isNotEmpty() -> {

                // A type equal to the current route means the screen is already shown, so nothing
                // navigates; this branch leaves uiState.selectedCategory unchanged.
                if (item.type == App.instance.navController.currentDestination?.route) {
                    sendAnalyticsEvent(
                        AnalyticsEvent(
                            "navigation_menu",
                            mapOf(
                                "category_name" to parentItem.title,
                                "category_detail" to item.title
                            )
                        )
                    )
                    coroutineScope.launch { selectMenuTabCoroutine(navigator, item) }
                } else {
                    // Set before the event is built, so category_detail carries the new title.
                    navigator.uiState.selectedCategory = item.title
                    sendAnalyticsEvent(
                        AnalyticsEvent(
                            "navigation_menu",
                            mapOf(
                                "category_name" to parentItem.title,
                                "category_detail" to navigator.uiState.selectedCategory
                            )
                        )
                    )

                    // Flags 2 turn launchSingleTop off and keep restoreState on; when findByRoute
                    // returns null, nothing navigates, but the event is already sent.
                    Screen.findByRoute(item.type, item.external)?.let { UiHelper.navigateToScreen(it, 2) }
                }
            }

            else -> {
                navigator.uiState.selectedCategory = item.title
                sendAnalyticsEvent(
                    AnalyticsEvent(
                        "navigation_menu",
                        mapOf(
                            "category_name" to parentItem.title,
                            "category_detail" to navigator.uiState.selectedCategory
                        )
                    )
                )
                // Either level marked subTitle picks the sub-item's title, e.g. sub-item "Live"
                // gives "Live"; two plain levels give the parent's title.
                val title =
                    if (parentItem.titleType == "subTitle" || item.titleType == "subTitle") item.title else parentItem.title
                handleClickItem(ClickItemData(title, item.external))
            }
        }
        coroutineScope.launch { closeDrawerAfterDelayNested(drawerState) }
        // -1 matches no section index in addMenuSections, so the open section collapses.
        selectedItemIndex.intValue = -1

    }
}
