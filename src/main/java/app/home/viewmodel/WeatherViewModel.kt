/*
 * Loads weather for a city through the repository and exposes the result and a loading flag as
 * Compose state. The city id starts at 34, is overwritten in init by the stored WEATHER_CITY_ID
 * preference, and setCityId updates it, refetches and saves it. Every fetch callback except
 * onStart clears the loading flag. postMessage is overridden to do only that as well.
 */
package app.home.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.brivotor.core.App
import com.brivotor.core.domain.model.WeatherInfo
import app.repository.MainRepository
import app.menu.Prefs
import app.config2.ErrorMessages
import app.config2.getBrand
import app.config2.language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import app.request.RequestBaseViewModel

class WeatherViewModel(private val repo: MainRepository) : RequestBaseViewModel<Any>() {

    /**
     * Renames the JVM getter so it does not clash with the getWeather method.
     */
    @get:JvmName("getWeatherState")
    val weather = mutableStateOf<WeatherInfo?>(null)
    val loading = mutableStateOf(false)

    val cityIdState = mutableIntStateOf(34)
    var cityId: Int? = null

    private fun setLoading(visibility: Boolean) {
        loading.value = visibility
    }

    override fun postMessage(message: String) {
        setLoading(false)
    }

    override fun onCleared() {
        super.onCleared()
        setLoading(false)
        currentJob.value?.cancel()
    }

    init {
        // Any failure reading preferences is printed and the default 34 is kept.
        try {
            val getString: SharedPreferences = App.instance.getSharedPreferences(
                "sp_" + getBrand().name,
                Context.MODE_PRIVATE
            )

            cityIdState.intValue = getString.getInt("WEATHER_CITY_ID", 34)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun getWeather() {
        fetch(
            request = repo.getWeather(cityIdState.intValue, cityId, language)
                .flowOn(Dispatchers.IO),
            onSuccess = { response ->
                val newData: WeatherInfo? = response.data

                if (newData?.status == true) {
                    weather.value = newData
                    delay(100)
                } else
                    postMessage(ErrorMessages.errorWeather + "status false")

                setLoading(false)
            },
            onStart = {
                setLoading(true)
            },
            onError = { message ->
                setLoading(false)
            },
            onEmpty = { setLoading(false) },
            onFinish = { setLoading(false) }
        )
    }

    fun setCityId(cityId: Int) {
        this.cityIdState.intValue = cityId
        getWeather()
        // Saved after the fetch starts; the request already uses the new value set two lines
        // above.
        val preferences = Prefs.getPreferences()
        Prefs.putPreference("WEATHER_CITY_ID", cityId, preferences)
    }


}
