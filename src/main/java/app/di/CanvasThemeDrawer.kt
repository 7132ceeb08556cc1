/*
 * Fills a DrawScope with the activity's theme color, or with the given fallback color when the
 * theme string has length zero.
 */
package app.di

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.brivotor.core.MainActivity

class CanvasThemeDrawer(
    val activity: MainActivity,
    val color: Long,
) :
    Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        val isThemeEmpty = activity.globals.colorTheme.value.length == 0
        val fallbackColor = Color(color.toULong())
        val value = activity.globals.colorTheme.value
        // Example: "#1A2B3C" becomes "FF1A2B3C", an opaque ARGB Int. This parse runs even when the
        // fallback is drawn, and non-hex text throws NumberFormatException.
        val themeColor = Color(
            "FF".plus(value.removePrefix("#")).takeLast(8).toLong(16).toInt()
        )
        scope.drawRect(
            when (isThemeEmpty) {
                true -> fallbackColor
                false -> themeColor
            }
        )
    }
}
