/*
 * Reruns the status bar color effect whenever the theme color, the status bar color or the current
 * route changes. The splash color is not a key, so changing only it triggers no rerun.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color

class ThemeColorContent(private val statusBarColor: Color, private val splashStatusBarColor: Color, private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val themeMode = activity.globals.colorTheme.value
        val currentRoute = App.instance.state.currentRoute
        LaunchedEffect(themeMode, statusBarColor, currentRoute, StatusBarColorEffect(statusBarColor, splashStatusBarColor, activity))
    }
}
