/*
 * Loads prayer times for the selected city and drives two one-second countdowns from the server's
 * time left. Construction reads the stored city id, falling back to 34 when it is missing or
 * unreadable, and fetches at once. selectCity and both countdown tasks call fetchPrayTime again.
 * Each fetch cancels both timers first, so a successful response reseeds hours, minutes and
 * seconds and starts new Timers, whose threads then write the countdown fields. Loading state
 * follows the request callbacks, and errors only clear it.
 */
package app.home.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.config2.language
import app.config2.getBrand
import app.menu.Prefs
import app.repository.MainRepository
import app.request.RequestBaseViewModel
import com.brivotor.core.App
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.domain.model.PrayInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import java.util.Locale
import java.util.Timer
import android.content.Context

class PrayTimeViewModel(
    private val repo: MainRepository,
) : RequestBaseViewModel<Any>() {
    val prayInfo = mutableStateOf<PrayInfo?>(null)

    val isLoading = mutableStateOf(false)

    val selectedCityId = mutableIntStateOf(34)

    val prayCountdown = CountdownState()

    val ramadanCountdown = CountdownState()

    val packedValueState = mutableStateOf(t3.l_2(0L))

    val searchText = mutableStateOf("")

    val filteredCities = mutableStateOf<List<InfoBar.CityList?>>(emptyList())

    var cities: List<InfoBar.CityList?> = ArrayList()

    init {
        // If reading preferences throws, cityId stays 34 and the first fetch still runs for that
        // city.
        var cityId = 34
        try {
            val sharedPreferences =
                App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
            cityId = sharedPreferences.getInt("PRAY_TIME_CITY_ID", 34)
        } catch (e: Exception) {
            // fall back to the default city
        }
        selectedCityId.intValue = cityId
        fetchPrayTime()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels both countdown Timers, which would otherwise keep ticking and calling
        // fetchPrayTime after the view model is gone.
        stopCountdown()
        setLoading(false)
        currentJob.value?.cancel()
    }

    /**
     * Drops the message text, so any posted message here only ends the loading state.
     */
    override fun postMessage(message: String) {
        setLoading(false)
    }

    fun fetchPrayTime() {
        // Clearing both timers before the request lets onSuccess start fresh countdowns; if they
        // stayed set, the null checks there would keep the old counts.
        prayCountdown.timer?.cancel()
        prayCountdown.timer = null
        ramadanCountdown.timer?.cancel()
        ramadanCountdown.timer = null
        createRequest(
            builder = repo.getPrayTime(selectedCityId.intValue, language)
                .flowOn(Dispatchers.IO),
            onLoadingCompleted = {
                setLoading(false)
            },
            onError = {
                setLoading(false)
            },
            onLoadingStarted = {
                setLoading(true)
            },
            onSuccess = { result ->
                if (result.data?.status == true) {
                    // prayInfo changes only when status is true, but the city is saved and the
                    // countdowns are seeded from timeLeft either way.
                    prayInfo.value = result.data
                    delay(100)
                }
                Prefs.putPreference("PRAY_TIME_CITY_ID", selectedCityId.intValue, Prefs.getPreferences())
                Prefs.putPreference("IS_PRAY_TIME_CITY_IP_CHECK_NEEDED", false, Prefs.getPreferences())
                filterCities("")
                setLoading(false)
                result.data?.timeLeft?.let { timeLeft ->
                    // start the countdown only once
                    if (prayCountdown.timer == null) {
                        // Missing fields count as zero. For example, 2 h, null, 5 s starts at
                        // 2:00:05, and the first tick one second later shows 2:00:04.
                        prayCountdown.hours = timeLeft.hours ?: 0
                        prayCountdown.minutes = timeLeft.minutes ?: 0
                        prayCountdown.seconds = timeLeft.seconds ?: 0
                        val timer = Timer()
                        // Fixed-rate scheduling ticks every 1000 ms on the Timer's own thread, not
                        // the main thread.
                        timer.scheduleAtFixedRate(PrayCountdownTask(this@PrayTimeViewModel), 1000L, 1000L)
                        prayCountdown.timer = timer
                    }
                }
                result.data?.timeLeftRamadan?.let { timeLeftRamadan ->
                    if (ramadanCountdown.timer == null) {
                        ramadanCountdown.hours = timeLeftRamadan.hours ?: 0
                        ramadanCountdown.minutes = timeLeftRamadan.minutes ?: 0
                        ramadanCountdown.seconds = timeLeftRamadan.seconds ?: 0
                        val timer = Timer()
                        timer.scheduleAtFixedRate(RamadanCountdownTask(this@PrayTimeViewModel), 1000L, 1000L)
                        ramadanCountdown.timer = timer
                    }
                }
            },
            onFailure = {
                setLoading(false)
            }
        )
    }

    /**
     * Stops both countdowns; fetchPrayTime starts them again from the server's time left.
     */
    fun stopCountdown() {
        prayCountdown.timer?.cancel()
        prayCountdown.timer = null
        ramadanCountdown.timer?.cancel()
        ramadanCountdown.timer = null
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    fun filterCities(query: String) {
        // A blank query, including the empty string passed after each fetch, restores the full
        // city list.
        filteredCities.value = if (query.isBlank()) {
            cities
        } else {
            cities.filter { city ->
                city?.name?.lowercase(Locale("tr"))
                    ?.contains(query.lowercase(Locale("tr")), false) ?: false
            }
        }
    }

    /**
     * Changing the city refetches, which restarts both countdowns from the new response.
     */
    fun selectCity(cityId: Int) {
        selectedCityId.intValue = cityId
        fetchPrayTime()
    }

}
