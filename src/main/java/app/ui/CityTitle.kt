/*
 * Composes one LogText showing a city name, unless the low two bits of changed equal 2 while the
 * composer is skipping, in which case the whole group is skipped. The name falls back to a fixed
 * value when city or its name is null. The colour comes from AppTheme.LocalColors and the size
 * pair from config.cell.ratio.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.UiHelper
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import app.ui.theme.AppTheme
import typography.TextSizes
import widgets.LogText

class CityTitle(@JvmField val city: InfoBar.CityList?, @JvmField val config: Config) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            val cityName = city?.name ?: "İSTANBUL"
            val theme = (composer.consume(AppTheme.LocalColors) as AppColors).textPrimary
            val weight = AppFonts.family("regular")
            // With a ratio of 60, the values before scaling are 60 / 20 = 3 and 60 / 15 = 4, so
            // the first value always uses the larger divisor.
            val range = TextSizes(
                UiHelper.toSp(UiHelper.scaled(config.cell.ratio / 20)),
                UiHelper.toSp(UiHelper.scaled(config.cell.ratio / 15))
            )

            LogText(cityName, range, null, theme, weight, 0L, 0L, 2, false, 1, null, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
