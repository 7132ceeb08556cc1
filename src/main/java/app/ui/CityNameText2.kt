/*
 * Draws the city name with i1.qb_2.b in the medium app font, colored by the infoBarText entry of
 * the LocalAppColors read from the composer. Work is skipped when the changed flags' low two bits
 * equal 2 and the composer is skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.UiHelper
import app.ui.theme.AppColors
import app.ui.theme.LocalAppColors
import app.ui.theme.appFontFamily

public class CityNameText2(
    public val cityList: InfoBar.CityList?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        `$composer`: Any?,
        `$changed`: Any?,
    ): Any? {
        val composer = `$composer` as Composer
        if (((`$changed` as Number).toInt() and 3) != 2 || !composer.skipping) {
            // The text is the city list's name, or "İSTANBUL" when the list or its name is null.
            // Its size is 3.4% of the width, converted from dp to sp.
            i1.qb_2.b(
                cityList?.name ?: "İSTANBUL",
                null,
                (composer.consume(LocalAppColors) as AppColors).infoBarText,
                UiHelper.dpToSp(UiHelper.percentWidthToDp(3.4f)),
                null,
                appFontFamily("medium"),
                0L,
                null,
                3.4f.sp,
                2,
                false,
                1,
                0,
                null,
                null,
                composer,
                0,
                3120,
                119730,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
