package ui.screen.builder

import com.brivotor.core.domain.model.UserCountry
import common.PrefsUtil
import common.Resource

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
                viewModel.state.value = result
            }
        } else {
            // A null cityCode saves nothing; "06" is stored as 6.
            result.data?.cityCode?.let { cityCode ->
                val preferences = PrefsUtil.getPreferences()
                // Şehir kodu sayı değilse varsayılan şehir id'si 34 kullanılır
                val cityId = cityCode.toIntOrNull() ?: 34
                PrefsUtil.save("PRAY_TIME_CITY_ID", cityId, preferences)
            }
        }
    }
}
