/*
 * Sets the system bar colors: the splash color on the splash route and the regular status bar
 * color elsewhere, together with a color parsed from the globals' theme string.
 */
package com.brivotor.core

import androidx.compose.ui.graphics.Color
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.updateSystemBarsAppearance
import kotlinx.coroutines.CoroutineScope

class StatusBarColorEffect(private val statusBarColor: Color, private val splashStatusBarColor: Color, private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val themeColor = if (App.instance.state.currentRoute != Screen.Splash.route) {
            statusBarColor
        } else {
            splashStatusBarColor
        }
        val window = activity.window
        val value = activity.globals.colorTheme.value
        // Theme color as an ARGB hex string; an opaque alpha prefix is added when it has none
        val hex = value.removePrefix("#").let { if (it.length == 8) it else ("FF" + it).take(8) }
        updateSystemBarsAppearance(window, themeColor, Color(hex.toLong(16).toInt()))
    }
}
