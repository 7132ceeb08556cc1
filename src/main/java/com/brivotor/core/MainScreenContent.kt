/*
 * Chooses what fills the bottom bar slot. A bar supplied through the globals' overrides takes
 * precedence and receives the navigation items. Otherwise the default navigation content is shown
 * only while the layout is expanded and the items include Screen.Menu2.
 */
package com.brivotor.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import com.brivotor.core.ui.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import app.di.NavItems.Companion.items as navItems

class MainScreenContent(private val activity: MainActivity, private val scope: CoroutineScope) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (activity.globals.overrides.bottomBar.value != null) {
            activity.globals.overrides.bottomBar.value?.invoke(navItems)
        } else {
            val visible = activity.globals.expanded.value && navItems.contains(Screen.Menu2)
            // The traversal-group semantics makes accessibility services visit the bar's items
            // together, and the None transitions make it appear and vanish instantly.
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.semantics { isTraversalGroup = true },
                enter = EnterTransition.None,
                exit = ExitTransition.None,
                content = { NavigationContentLambda(activity, scope)() }
            )
        }
    }
}
