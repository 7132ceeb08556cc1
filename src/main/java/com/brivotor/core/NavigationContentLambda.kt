/*
 * Renders the navigation bar. An override from the globals is used when present and receives the
 * current LocalNavState value, the coroutine scope and the expanded state; otherwise the default
 * bottom navigation bar is drawn.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable
import com.brivotor.core.ui.navigation.BottomNavigationBar
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.LocalThemeColors as LocalNavState

class NavigationContentLambda(private val activity: MainActivity, private val scope: CoroutineScope) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (activity.globals.overrides.navigationBar.value != null) {
            activity.globals.overrides.navigationBar.value?.invoke(LocalNavState.current, scope, activity.globals.expanded)
        } else {
            BottomNavigationBar(LocalNavState.current, scope, activity.globals)
        }
    }
}
