/*
 * Shows a menu item's image as an icon tinted with the theme's icon colour, at a square size of 7
 * percent-width dp. The painter comes from ImagePainterCalls.rememberImagePainter for the item's
 * image, and the colours come from LocalThemeColors, both read through the current composer.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.leftmenu

import androidx.compose.foundation.layout.size
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.UiHelper
import i1.t5_2
import app.menu.ImagePainterCalls
import app.ui.theme.LocalThemeColors
import app.ui.theme.ThemeColors

/**
 * Menu item icon content lambda factory
 * Displays the menu item's icon
 */
class MenuItemIconContent(@JvmField val item: MenuItem) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(badgedBox: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val iconPainter = ImagePainterCalls.rememberImagePainter(item.image, composer)
            val colors = composer.consume(LocalThemeColors)

            // Modifier.size takes a single value, so width and height are equal.
            t5_2.a(
                iconPainter,
                "",
                androidx.compose.ui.Modifier.size(UiHelper.percentWidthToDp(7f)),
                colors.iconColor,
                composer,
                48,
                0
            )
        }
        return Unit
    }
}
