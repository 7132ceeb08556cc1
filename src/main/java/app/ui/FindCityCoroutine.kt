/*
 * Sets selectedCity to the first non-null entry of viewModel.cities whose non-null id equals
 * viewModel.selectedCityId, or to null when nothing matches or the list is empty.
 */
package app.ui

import com.brivotor.core.domain.model.InfoBar

import app.home.viewmodel.PrayTimeViewModel

fun FindCityCoroutine(viewModel: PrayTimeViewModel, selectedCity: androidx.compose.runtime.MutableState<InfoBar.CityList?>) {
    val city = (viewModel.cities as Iterable<*>).firstOrNull { item ->
        val cityList = item as InfoBar.CityList?
        if (cityList == null) {
            false
        } else {
            val id = cityList.id
            val selectedId = viewModel.selectedCityId.intValue
            id != null && id == selectedId
        }
    }
    selectedCity.value = city as InfoBar.CityList?
}
