/*
 * Draws one clickable chip for each entry in filterTypes, in list order. Each chip reads its
 * type's isSelected state to pick its border, background and text colors. A click flips that state
 * and adds or removes the type's label in selectedTypes, which buildSearchUrl joins into the type
 * parameter.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ui.theme.LocalAppColors
import app.ui.theme.fontFamilyOf
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.scaledDp
import d2.q0_2
import d2.v_2
import gj.onItemClick
import ht.d8_2
import ht.k9_2
import i1.qb_2
import j0.j0_2
import androidx.compose.foundation.background

@Composable
fun j0_2.FilterTypeChipsContent(viewModel: SearchViewModel2) {
    viewModel.filterTypes.forEach { type ->
        val isSelectedState by type.isSelected
        val colors = LocalAppColors.current
        val border = a2.r_2.e(scaledDp(0.25f), if (isSelectedState) v_2.j else colors.chipOutline)
        val chipColor = if (isSelectedState) colors.selectedChipBackground else colors.chipBackground
        val chipBackgroundModifier = d0.r_2.b(
            d8_2.d(4.5f, f_2.v(androidx.compose.ui.Modifier, scaledDp(16.5f))),
            border.a,
            border.b,
            q0.i_2.b(scaledDp(4.5f))
        ).background(
            chipColor,
            q0_2.a
        )
        // toggles the chip and keeps the selected type list in sync
        val onClick: () -> Unit = remember(type, viewModel) {
            {
                // The lambda reads the state fresh rather than using the captured isSelectedState,
                // so the remembered lambda never flips from a stale value.
                type.isSelected.value = !type.isSelected.value
                // selectedTypes is a plain list, not Compose state, so this change redraws nothing
                // on its own. Turning on two chips yields their labels joined by a semicolon, in
                // click order.
                if (type.isSelected.value) viewModel.selectedTypes.add(type.label) else viewModel.selectedTypes.remove(type.label)
            }
        }
        val chipTextColor = if (isSelectedState) colors.selectedChipText else colors.chipOutline
        Box(
            e_2.h(chipBackgroundModifier.onItemClick(onClick), scaledDp(3.0f), scaledDp(1.5f)),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            qb_2.b(
                text = type.label,
                color = chipTextColor,
                fontSize = dpToSp(scaledDp(3.5f)),
                fontFamily = fontFamilyOf("regular"),
                textAlign = s3.h_2(3),
                lineHeight = k9_2.d(4.5f),
            )
        }
    }
}
