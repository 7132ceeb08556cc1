/*
 * Renders a column with one entry per city in cityListState.cities.value. Each entry gets a
 * CityNameContent label, a CityTickContent2 tick, a height of UiHelper.scaledDp(7.5f) and a
 * remembered CitySelectAction click handler. The handler and the tick capture the same
 * selectedCityState holder. Control runs from the skip check into a reusable node that is started,
 * filled and ended in one pass, with a replace group around the loop. Every start call needs its
 * matching end call, in the same order.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.UiHelper

/** Column with one selectable entry per city of the info bar. */
class CityListContent2(
    val cityListState: app.home.viewmodel.InfoBarViewModel,
    val cityFilter: app.home.viewmodel.CitySelector,
    val expandedState: androidx.compose.runtime.MutableState<Boolean>,
    val selectedCityState: androidx.compose.runtime.MutableState<InfoBar.CityList?>
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        composer: androidx.compose.runtime.Composer, changed: Int
    ) {
        // Work is skipped only when the low two bits of changed equal 2 and composer.skipping is true.
        // Any other value rebuilds the column.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val columnMeasurePolicy = j0.n_2.a(Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c_2.d(composer, modifier)
            val nodeConstructor = w2.g_2.a_2.b_5
            // A null applier ends composition here with a NullPointerException, before any node is
            // started.
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a new node is created from nodeConstructor; on recomposition
            // the node already at this position is reused.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, columnMeasurePolicy, w2.g_2.a_2.f)
            a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
            val setKeyHash = w2.g_2.a_2.g
            // The compound key hash is re-applied to the node only when inserting or when it
            // differs from the remembered copy.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            a1.e1_2.E(composer, materializedModifier, w2.g_2.a_2.d_4)
            // This replace group wraps the whole loop and is closed by the endReplaceGroup after
            // it; an empty city list leaves the column with no children.
            composer.startReplaceGroup(-812356971)
            val viewModel = cityListState
            for (cityList in viewModel.cities.value) {
                val label = s1.e_2.b(1452313031, CityNameContent(cityList), composer)
                composer.startReplaceGroup(234206983)
                val selector = cityFilter
                val expanded = expandedState
                // The click handler is remembered until the city or one of its captured holders changes
                val invalid = composer.changed(cityList) or composer.changedInstance(viewModel) or composer.changedInstance(selector) or composer.changed(expanded)
                var onClick = composer.rememberedValue()
                val selectedCity = selectedCityState
                // Composer.Empty marks a slot with nothing remembered yet, so the first pass
                // always builds a handler.
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = CitySelectAction(cityList, viewModel, selector, expanded, selectedCity)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickAction = onClick as () -> Unit
                composer.endReplaceGroup()
                // The tick content receives the same selectedCityState holder that the click
                // handler captured.
                i1.u_2.b(label, clickAction, modifier.height(UiHelper.scaledDp(7.5f)), s1.e_2.b(-1887188533, CityTickContent2(cityList, selectedCity), composer), false, null, null, composer, 24582, 488)
            }
            composer.endReplaceGroup()
            composer.endNode()
        }
    }
}
