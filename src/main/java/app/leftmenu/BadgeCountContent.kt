/*
 * Draws a left-menu badge only while the shared count is positive, takes its colour from the
 * theme, and hands its text to a BadgeTextContent that reads the same MutableIntState.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.leftmenu

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.util.UiHelper
import i1.z_2
import s1.e_2
import app.ui.theme.LocalThemeColors
import app.ui.theme.ThemeColors

/**
 * Badge count content lambda factory
 * Shows badge only if count > 0
 */
class BadgeCountContent(@JvmField val count: MutableIntState) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        // Skip when nothing changed and the composer allows skipping
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A count of 0 or below emits nothing at all.
            if (count.intValue > 0) {
                val colors = composer.consume(LocalThemeColors)
                // Minimum width and height use the same 5-percent value, so the badge is never
                // smaller than that square.
                z_2.a(
                    androidx.compose.ui.Modifier.defaultMinSize(
                        UiHelper.percentWidthToDp(5f),
                        UiHelper.percentWidthToDp(5f)
                    ),
                    colors.badgeColor,
                    0L,
                    e_2.b(-49720962, BadgeTextContent(count), composer),
                    composer,
                    3072,
                    4
                )
            }
        }
        return Unit
    }
}
