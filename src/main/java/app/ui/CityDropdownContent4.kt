/*
 * Composes the closed city selector as a row, then hands the menu state and items to the dropdown
 * scope. The row shows the city name from cityState, or a fixed default when none is set, in bold
 * headerContent color, followed by a spacer and an icon tinted the same color. selectedState
 * supplies the flag passed to the scope. A remembered action built from that state is passed as
 * the dismiss callback. The menu content comes from CityDropdownItems, built from the same states,
 * config, view model and city list.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.UiHelper
import helpers.SpacerHelpers
import app.home.viewmodel.WeatherViewModel
import app.di.DrawableResources
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import theme.AppThemeLocals

class CityDropdownContent4(
    val cityState: androidx.compose.runtime.MutableState<InfoBar.CityList?>,
    val selectedState: androidx.compose.runtime.MutableState<Boolean>,
    val config: Config,
    val viewModel: WeatherViewModel,
    val cities: List<InfoBar.CityList>
) : (ExposedDropdownMenuBoxScope, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        scope: ExposedDropdownMenuBoxScope,
        composer: androidx.compose.runtime.Composer,
        intValue: Int
    ) {
        // When the scope bits are unset, the scope is compared with the previous one and 4
        // (changed) or 2 (same) is added. For example, intValue 0 with an unchanged scope gives i
        // = 2.
        val i = if ((intValue and 6) == 0) {
            intValue or (if (if ((intValue and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
        } else {
            intValue
        }
        // The body is skipped only when bits 2 and 16 are set, bit 1 is clear and the composer
        // allows skipping. With i = 2 from the example, i and 0x13 is 2, not 18, so the body runs.
        if ((i and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val arrangement = Arrangement.SpaceBetween
            val alignment = androidx.compose.ui.Alignment.CenterVertically
            val modifier = androidx.compose.ui.Modifier

            // Row node setup
            val rowPolicy = j0.j1_2.a(arrangement, alignment, composer, 54)
            val compositeKeyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val rowModifier = androidx.compose.ui.c_2.d(composer, modifier)
            val constructor = w2.g_2.a_2.b_5
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            }
            // When inserting, a new node is created; otherwise the existing one is reused. Its
            // policy, locals and modifier are then set. The endNode call below must close this row
            // before the menu is added.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, rowPolicy, w2.g_2.a_2.f)
            a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
            val setCompositeKeyHash = w2.g_2.a_2.g
            // The key hash is stored and applied only on insert, or when it differs from the
            // remembered value, so an unchanged recomposition skips that update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            a1.e1_2.E(composer, rowModifier, w2.g_2.a_2.d_4)

            val value = cityState.value
            val name = value?.name ?: "\u0130STANBUL"
            val colorsLocal = AppThemeLocals.LocalAppColors
            val color = (composer.consume(colorsLocal) as AppColors).headerContent
            val fontWeight = AppFonts.fontWeightFromName("bold")
            i1.qb_2.b(
                name, null, color, UiHelper.toSp(UiHelper.scaledDp(4.5f)), null, fontWeight, 0L,
                null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120754
            )
            SpacerHelpers.widthSpacer(1.25f, modifier, composer)
            val icon = c3.b_2.a(DrawableResources.pray_time_down, 0, composer)
            val tint = (composer.consume(colorsLocal) as AppColors).headerContent
            val colorFilter = d2.o_2(tint, 5)
            d0.r0_2.a(
                icon, "", modifier.size(UiHelper.scaledDp(3.0f)), null,
                null, 0.0f, colorFilter, composer, 48, 56
            )
            composer.endNode()

            val expandedState = selectedState
            val selected = expandedState.value
            // The dismiss action is kept in its own remembered slot, so each recomposition reuses
            // the same instance instead of building a new one.
            composer.startReplaceGroup(-901764753)
            var dismissHolder = composer.rememberedValue()
            if (dismissHolder === androidx.compose.runtime.Composer.Empty) {
                dismissHolder = StateToggleAction(expandedState, 1)
                composer.updateRememberedValue(dismissHolder)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismissRequest = dismissHolder as () -> Unit
            composer.endReplaceGroup()
            val menuModifier = modifier.width(UiHelper.widthFractionToDp(0.5f).dp)
            val menuBackground = UiHelper.themedBackground(
                menuModifier, config.cell.bgColorDark, config.cell.bgColorLight
            )
            // The last flag argument keeps 6 and shifts the scope bits of i three places up into
            // the 0x70 slot.
            scope.a(
                selected, onDismissRequest, menuBackground, null, false, null, 0L, 0.0f, 0.0f,
                s1.e_2.b(-252630462, CityDropdownItems(cityState, selectedState, config, viewModel, cities), composer),
                composer, 48, 6 or ((i shl 3) and 0x70)
            )
        }
    }
}
