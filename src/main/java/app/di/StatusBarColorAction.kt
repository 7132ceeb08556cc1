/*
 * Recolors the window's system bars: one color is chosen by whether the route is Splash, and the
 * other is parsed from the global theme hex string.
 */
package app.di

import androidx.compose.ui.graphics.Color
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.updateSystemBarsAppearance

class StatusBarColorAction(
    val lightColor: Long,
    val darkColor: Long,
    val activity: MainActivity,
) : () -> Unit {

    override fun invoke() {
        val barAndIcon = if (App.instance.navigation.currentRoute() != Screen.Splash.route) {
            lightColor
        } else {
            darkColor
        }
        val window = activity.window
        // Example: "#1A2B3C" gives 0xFF1A2B3C, which is opaque, while "#801A2B3C" keeps alpha 0x80
        // because takeLast(8) drops the added FF. Non-hex text throws NumberFormatException.
        val colorHex = activity.globals.colorTheme.value
        // theme colour "#RRGGBB" or "#AARRGGBB" becomes an opaque-by-default ARGB value
        val backgroundColor = Color(
            "FF".plus(colorHex.removePrefix("#")).takeLast(8).toLong(16).toInt()
        ).value.toLong()

        updateSystemBarsAppearance(window, Color(barAndIcon.toULong()), Color(backgroundColor.toULong()))
    }
}
