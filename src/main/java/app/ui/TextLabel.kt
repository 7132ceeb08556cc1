/*
 * Shows the given text in the theme's secondary text color, at scaledDp(3.5) converted to sp and
 * in regular weight. Composition is skipped when the low two changed bits equal 2 and the composer
 * allows skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.util.UiHelper
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import theme.AppThemeLocals

class TextLabel(val text: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val color = (composer.consume(AppThemeLocals.LocalAppColors) as AppColors).secondaryText
            val fontSize = UiHelper.toSp(UiHelper.scaledDp(3.5f))
            val fontWeight = AppFonts.fontWeightFromName("regular")
            i1.qb_2.b(
                text, null, color, fontSize, null, fontWeight, 0L, null, 0L, 3, false, 1, 0, null, null,
                composer, 0, 3120, 120754
            )
        }
    }
}
