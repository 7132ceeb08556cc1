package ui.screen.builder

import com.brivotor.core.domain.model.UserCountry
import app.menu.Prefs
import app.menu.Result as Resource

/**
 * Namaz modunda şehir kodunu PRAY_TIME_CITY_ID olarak kaydeder;
 * değilse ülke kodu doluysa sonucu [CheckFromIpViewModel.state] içine yazar.
 */
internal class CheckFromIpSuspendLambda(
    private val cityMode: Boolean,
    private val viewModel: CheckFromIpViewModel
) : suspend (Resource.Success<UserCountry>) -> Unit {
    override suspend fun invoke(result: Resource.Success<UserCountry>) {
        // In city mode this never writes state, so checkFromIp's returned flow gets no success
        // value.
        if (!cityMode) {
            if (result.data?.countryCode != null) {
                viewModel.uiState.value = result
            }
        } else {
            // A null cityCode saves nothing; "06" is stored as 6.
            result.data?.cityCode?.let { cityCode ->
                val preferences = Prefs.getPreferences()
                // Şehir kodu sayı değilse varsayılan şehir id'si 34 kullanılır
                val cityId = cityCode.toIntOrNull() ?: 34
                Prefs.putPreference("PRAY_TIME_CITY_ID", cityId, preferences)
            }
        }
    }
}
