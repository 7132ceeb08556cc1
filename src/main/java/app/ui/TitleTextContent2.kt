/*
 * Draws a single text in the regular app font, at 3.5% of the width converted to sp. Its color is
 * the secondary text color of the LocalAppColors read from the composer, and a null text is drawn
 * as an empty string.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.util.UiHelper
import app.ui.theme.AppColors
import app.ui.theme.LocalAppColors
import app.ui.theme.appFontFamily

public class TitleTextContent2(
    public val text: String?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val composer = composerArg as Composer
        // Skips only when the changed flags' low two bits equal 2 and the composer is skipping;
        // any other flags recompose.
        if (((changedArg as Number).toInt() and 3) != 2 || !composer.skipping) {
            i1.qb_2.b(
                text ?: "",
                null,
                (composer.consume(LocalAppColors) as AppColors).secondaryText,
                UiHelper.dpToSp(UiHelper.percentWidthToDp(3.5f)),
                null,
                appFontFamily("regular"),
                0L,
                null,
                0L,
                3,
                false,
                1,
                0,
                null,
                null,
                composer,
                0,
                3120,
                120754,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
