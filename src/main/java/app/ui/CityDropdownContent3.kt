/*
 * Fills a dropdown column with one menu item per city, labelled by CityItemText; clicking an item
 * runs the CityItemClick handler, which is handed the selectedCity and showDropdown states that
 * the caller also holds.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.InfoBar
import app.home.viewmodel.InfoBarViewModel

@Composable
fun ColumnScope.CityDropdownContent3(
    cityList: List<InfoBar.CityList>,
    viewModel: InfoBarViewModel,
    config: Config,
    selectedCity: MutableState<InfoBar.CityList?>,
    showDropdown: MutableState<Boolean>,
) {
    cityList.forEach { city ->
        DropdownMenuItem(
            text = { CityItemText(city, config) },
            onClick = remember(city, viewModel) {
                CityItemClick(city, viewModel, selectedCity, showDropdown, 0)
            },
        )
    }
}
