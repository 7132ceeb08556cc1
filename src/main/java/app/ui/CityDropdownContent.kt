/*
 * Fills the city dropdown. For each city it builds a label from CityTextLabel and a remembered
 * CitySelectLambda that holds the city, the holder and both states. The label and the lambda are
 * then passed on together as one menu entry.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.InfoBar
import app.home.viewmodel.InfoBarViewModel

/**
 * Content of the city `ExposedDropdownMenu`: one menu item per city.
 */
class CityDropdownContent(
    private val selectedCity: MutableState<InfoBar.CityList>,
    private val dropdownExpanded: MutableState<Boolean>,
    private val config: Config,
    private val cityHolder: InfoBarViewModel,
    private val cities: List<InfoBar.CityList>
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when bit 4 is set, bit 0 is clear and the composer allows skipping;
        // columnScope's bits are not checked.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for (city in cities) {
                val item = s1.e_2.b(-168644492, CityTextLabel(city, config), composer)
                composer.startReplaceableGroup(-739697734)
                // The non-short-circuit or runs both changed checks every time, which keeps the
                // remembered slots aligned. The lambda is rebuilt only when the city or the holder
                // instance changes, not when either state object does.
                val invalid = composer.changed(city) or composer.changedInstance(cityHolder)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = CitySelectLambda(
                        city,
                        cityHolder,
                        selectedCity,
                        dropdownExpanded
                    )
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                i1.u_2.b(item, onClick as () -> Unit, null, null, false, null, null, composer, 6, 508)
            }
        }
    }

}
