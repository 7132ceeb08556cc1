/*
 * Handles a navigation menu tap by logging an analytics event tagged with the item's title and
 * then closing the shared scaffold drawer.
 */
package app.menu

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.logEvent
import androidx.compose.material.ExperimentalMaterialApi

class NavigationMenuItemAction(
    private val menuItem: MenuItem,
    private val navigationHost: GlobalsViewModel
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("DEPRECATION_ERROR")
    suspend operator fun invoke() {
        logEvent(KvkkStatsTracker(
            "navigation_menu",
            trackingParams = mapOf("category_name" to menuItem.title),
        ))
        // Suspends until the 250 ms linear close animation ends, so it must run in a coroutine,
        // and callers resume only after the drawer is shut.
        navigationHost.uiState.scaffoldState.drawerState.animateTo(
            DrawerValue.Closed,
            tween(durationMillis = 250, easing = LinearEasing)
        )
    }
}
