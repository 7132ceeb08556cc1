/*
 * Holds home screen values as Compose-observable state inside a view model so they outlive
 * configuration changes: busy and refreshing flags, a default Config, and nullable weather and
 * prayer-time lists.
 */
package app.home.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.PrayInfo
import com.brivotor.core.domain.model.WeatherInfo

class HomeStateViewModel : ViewModel() {
    val isBusy = mutableStateOf<Boolean>(false)
    val isRefreshing = mutableStateOf<Boolean>(false)
    val config = mutableStateOf<Config>(Config())
    val weatherList = mutableStateOf<List<WeatherInfo.Weather?>?>(null)
    val prayTimes = mutableStateOf<List<PrayInfo.PrayTime>?>(null)
}
