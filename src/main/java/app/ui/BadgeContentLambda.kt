/*
 * Turns the search view model's badge count into text and passes it to i1.qb_2.b with the theme's
 * badge text color, a font size derived from width and the "regular" weight. Each call that is not
 * skipped reads all these values afresh.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import app.search.SearchViewModel2
import app.ui.theme.AppFonts
import app.ui.theme.ComposableCache
import app.ui.theme.ThemeColors
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.percentWidthToDp

class BadgeContentLambda(
    val stateHolder: SearchViewModel2,
) : Function3<j0.l1_2, androidx.compose.runtime.Composer, Int, Any?> {

    override fun invoke(scope: j0.l1_2, composer: androidx.compose.runtime.Composer, changed: Int): Any? {
        // Skip when the composer reports nothing has changed
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // badgeCount must be an r3_2 at runtime or the cast throws; a count of 12 becomes the
            // text "12".
            val count = (stateHolder.badgeCount as androidx.compose.runtime.r3_2).getIntValue()
            val text = count.toString()
            val themeColors = composer.consume(ComposableCache.cachedComposable) as ThemeColors
            val color = themeColors.badgeTextColor
            val fontSize = percentWidthToDp(2f).dpToSp()
            val weight = AppFonts.fontWeightFromName("regular")
            i1.qb_2.b(
                text, null, color, fontSize, null, weight, 0L, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 130994
            )
        }
        return Unit
    }

}
