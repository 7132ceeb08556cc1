/*
 * Composable body that emits one layout node with Arrangement.Top and Alignment.Start and, inside
 * it, one i1.u_2.b call per entry of viewModel.cityList, in list order. Each call gets a text slot
 * from CityNameText, a fixed height of floatToDp(7.5f), an icon slot from CityItemIcon that also
 * sees selectedCity, and a remembered CitySelectAction tied to both view models and both states.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invalidApplier
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.UiHelper
import app.home.viewmodel.PrayTimeViewModel
import app.home.viewmodel.WeatherViewModel

class CityListContent(
    val viewModel: PrayTimeViewModel,
    val navigator: WeatherViewModel,
    val expandedState: MutableState<Boolean>,
    val selectedCity: MutableState<InfoBar.CityList>,
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        val composer = `$composer`
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier

            // Column node with default vertical arrangement and horizontal alignment
            val measurePolicy = j0.n_2.a(Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.d(composer, modifier)
            val factory = w2.g_2.a_2.b_5
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only while inserting; on recomposition the existing node is reused
            // and its properties updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, measurePolicy, w2.g_2.a_2.f)
            a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
            val setCompositeKeyHash = w2.g_2.a_2.g
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            a1.e1_2.E(composer, materialized, w2.g_2.a_2.d_4)

            // The whole loop sits in one replace group; an empty cityList leaves the node with no
            // children.
            composer.startReplaceGroup(-813055429)
            for (city in viewModel.cityList) {
                val itemModifier = modifier.height(UiHelper.floatToDp(7.5f))
                // s1.e_2.b gets a fixed key per slot, -987007182 for the text and 1951120558 for
                // the icon, plus a new wrapper for the current city on each pass.
                val text = s1.e_2.b(-987007182, CityNameText(city), composer)
                composer.startReplaceGroup(233511622)
                // The action is recreated only when city changes or viewModel, navigator or
                // expandedState is a different instance or changed.
                val invalid = composer.changed(city) or composer.changedInstance(viewModel) or
                    composer.changedInstance(navigator) or composer.changed(expandedState)
                var onClick = composer.rememberedValue()
                if (invalid || onClick == Composer.Empty) {
                    onClick = CitySelectAction(city, viewModel, navigator, expandedState, selectedCity)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                i1.u_2.b(
                    text,
                    onClick as Function0<*>,
                    itemModifier,
                    s1.e_2.b(1951120558, CityItemIcon(city, selectedCity), composer),
                    false, null, null, composer, 24582, 488
                )
            }
            composer.endReplaceGroup()
            // Ends the node only after the loop's group closes, matching the reverse order in
            // which they opened.
            composer.endNode()
        }
    }
}
