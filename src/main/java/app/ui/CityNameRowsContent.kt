/*
 * Draws a vertical stack of selectable city rows from the view model's exchange graphics list, one
 * full-width box per entry with a centred label and an underline at the bottom. The caller owns
 * selectedIndex: a click writes the row's index into it, and every row reads it while composing,
 * so the change recomposes the rows and the highlight moves.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.brivotor.core.util.UiHelper
import app.home.viewmodel.ExchangeGraphicsViewModel
import androidx.compose.foundation.clickable
import app.ui.theme.LocalAppColors
import app.ui.theme.fontWeightFromName

@Composable
fun CityNameRowsContent(viewModel: ExchangeGraphicsViewModel, selectedIndex: MutableIntState) {
    // Null entries become empty strings, so each list position still gets a row and the row
    // indices stay aligned with the list.
    val cityNames = viewModel.exchangeGraphicsList.map { it?.name ?: "" }
    // Only the row whose position equals selectedIndex is highlighted; a value outside the list,
    // such as -1, leaves every row unselected.
    cityNames.forEachIndexed { index, cityName ->
        val isSelected = selectedIndex.intValue == index
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(UiHelper.scaledDp(11f))
                .clickable { selectedIndex.intValue = index }
        ) {
            Text(
                text = cityName,
                modifier = Modifier.align(Alignment.Center),
                color = if (isSelected) LocalAppColors.current.selectedColor else LocalAppColors.current.unselectedTextColor,
                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3.5f)),
                fontFamily = if (isSelected) fontWeightFromName("bold") else fontWeightFromName("medium")
            )
            // Underline below the item
            Box(
                modifier = Modifier
                    .height(UiHelper.scaledDp(0.25f))
                    .fillMaxWidth(1f)
                    .background(
                        if (isSelected) LocalAppColors.current.selectedColor else LocalAppColors.current.unselectedDividerColor,
                        RectangleShape
                    )
                    .align(Alignment.BottomCenter)
            )
        }
    }
}
