/*
 * Composable row body for the home data. It emits one layout node and sets that node's measure
 * policy, composition locals, key and background modifier. It then walks data.infoBar and draws a
 * weather, prayer-time or city bar for each active item, with separators. All node setup and the
 * info bar loop sit between startReusableNode and endNode, so the bars become the row's children.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.UiHelper
import style.rowArrangement

internal class DataContentLambda2(
    private val config: Config,
    private val data: Data,
    private val navigator: app.home.viewmodel.HomeNavigator,
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt() and 0b11

        // A value of 2 in the low two flag bits while skipping means nothing changed, so the
        // existing node and its bars are kept.
        if (changed == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }

        // Row layout holding the info bars
        val horizontalAlignment = rowArrangement(config)
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        val backgroundDrawable =
            UiHelper.themedBackground(
                androidx.compose.foundation.layout.c_2.a(
                    Modifier.fillMaxWidth(1f),
                    j0.r0_2.Max,
                ),
                config.cell.bgColorDark,
                config.cell.bgColorLight,
            )
        // The measure policy comes from the config's row arrangement and vertical centering. It is
        // written to the node by the first setter call below.
        val columnMeasurePolicy = j0.j1_2.a(
            horizontalAlignment,
            verticalAlignment,
            composer,
            48,
        )
        // Hash of the composer's position key. It is written to the node only on insertion, or
        // when it differs from the remembered value.
        val compositionKey = composer.compositeKeyHashCode.hashCode()
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val modifier = materializeModifier(composer, backgroundDrawable)
        val emitBlock = w2.g_2.a_2.b_5

        if (composer.applier == null) {
            androidx.compose.runtime.y_2.c()
        }
        composer.startReusableNode()
        // A new node is created only on first insertion. On recomposition the existing node is
        // reused, and only the setters below update it.
        if (composer.inserting) {
            composer.createNode(emitBlock)
        } else {
            composer.useNode()
        }

        a1.e1_2.E(
            composer,
            columnMeasurePolicy,
            w2.g_2.a_2.f,
        )
        a1.e1_2.E(
            composer,
            currentCompositionLocalMap,
            w2.g_2.a_2.e_4,
        )
        val updateBlock = w2.g_2.a_2.g
        // Applying the key only when it is new or changed avoids writing the same value to the
        // node on every recomposition.
        if (composer.inserting || composer.rememberedValue() != compositionKey) {
            composer.updateRememberedValue(compositionKey)
            composer.apply(compositionKey, updateBlock)
        }
        a1.e1_2.E(
            composer,
            modifier,
            w2.g_2.a_2.d_4,
        )

        // InfoBar handling
        val infoBarList = data.infoBar
        // The outer, per-item and active-state replace groups are balanced on every path,
        // including a null list and inactive items. This keeps the slot table the same shape
        // between recompositions.
        composer.startReplaceGroup(1090669186)
        if (infoBarList != null) {
            infoBarList.forEachIndexed { index, infoBarItem ->
                composer.startReplaceGroup(1090671640)
                val isActive = infoBarItem.isActive
                composer.startReplaceGroup(1090673160)
                // A null isActive counts as inactive, so nothing is drawn for that item.
                if (isActive == true) {
                    // At most one bar kind is drawn per item, checked in the order weather,
                    // prayTime, cities. An item with none of them only opens and closes an empty
                    // group.
                    val weatherList = infoBarItem.weather
                    if (weatherList != null) {
                        composer.startReplaceGroup(-629450930)
                        WeatherInfoBar(infoBarItem, navigator, composer, InfoBar.`$stable` or 0x40)
                        composer.endReplaceGroup()
                    } else if (infoBarItem.prayTime != null) {
                        composer.startReplaceGroup(-629447729)
                        PrayTimeInfoBar(infoBarItem, navigator, composer, InfoBar.`$stable` or 0x40)
                        composer.endReplaceGroup()
                    } else if (infoBarItem.cities != null) {
                        composer.startReplaceGroup(-629444563)
                        CityInfoBar(infoBarItem, navigator, composer, InfoBar.`$stable` or 0x40)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1962117711)
                        composer.endReplaceGroup()
                    }
                    // A separator follows every active item whose exchange is null, except the
                    // last item in the list.
                    if (infoBarItem.exchange == null && index < data.infoBar!!.size - 1) {
                        InfoBarSeparator(0, composer)
                    }
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            }
        }
        composer.endReplaceGroup()

        // Closes the node opened by startReusableNode, after all bars have been emitted as its
        // children.
        composer.endNode()

        return Unit
    }
}
