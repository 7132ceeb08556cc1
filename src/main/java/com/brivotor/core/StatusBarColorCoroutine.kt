/*
 * Waits one second and then uses the dark colour only while on the splash route. It applies that
 * colour to the system bars, with the theme colour as their text colour.
 */
package com.brivotor.core

import androidx.compose.ui.graphics.Color
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.updateSystemBarsAppearance
import kotlinx.coroutines.delay

suspend fun statusBarColorCoroutine(
    lightColor: Long,
    darkColor: Long,
    activity: MainActivity
) {
    delay(1000)
    val color = if (App.instance.state.currentRoute() == Screen.Splash.route) darkColor else lightColor

    val window = activity.window
    // Theme colour "#RRGGBB" becomes an opaque ARGB value
    val hex = "FF" + (activity.globals.colorTheme.value).removePrefix("#")
    // For example "#1A2B3C" gives "FF1A2B3C", read as 0xFF1A2B3C, and toInt wraps it to a negative
    // ARGB int. An eight-digit theme keeps its own alpha through takeLast(8).
    val textColorInt = hex.takeLast(8).toLong(16).toInt()

    updateSystemBarsAppearance(window, Color(color.toULong()), Color(textColorInt))
}
