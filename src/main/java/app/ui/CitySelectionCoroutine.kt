package app.ui

import androidx.compose.runtime.MutableState
import app.home.viewmodel.PrayTimeViewModel
import com.brivotor.core.domain.model.InfoBar

/**
 * Null entries in cities never match, because it?.id is then null.
 */
suspend fun CitySelectionCoroutine(
    cityScope: PrayTimeViewModel,
    selectedCity: MutableState<InfoBar.CityList?>
) {
    // Seçili şehir kimliğine uyan ilk şehri al; bulunamazsa null atanır
    val city = cityScope.cities.firstOrNull { it?.id == cityScope.selectedCityId.intValue }
    selectedCity.value = city
}
