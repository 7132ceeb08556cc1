package app.home.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.brivotor.core.domain.model.InfoBar
import app.repository.MainRepository
import java.util.Timer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.request.RequestBaseViewModel

class ExchangeViewModel(val repo: MainRepository) : RequestBaseViewModel<Any>() {

    /**
     * ExchangeDataCollector clears and refills this list in place rather than replacing it.
     */
    val exchanges = mutableStateListOf<InfoBar.Exchange>()
    val exchangesState get() = exchanges

    private var timer: Timer? = null
    var refreshInterval: Long = 30 * 1000L

    @set:JvmName("setApiPathValue")
    var apiPath: String = ""

    override fun onCleared() {
        super.onCleared()
        timer?.purge()
        timer?.cancel()
        currentJob.value?.cancel()
    }

    fun setApiPath(apiPath: String) {
        this.apiPath = apiPath.removePrefix("/")

        viewModelScope.launch {
            // Only one timer is created; later calls just replace apiPath, which each tick reads
            // again.
            if (timer == null) {
                val newTimer = Timer()
                // First refresh comes after 100 ms, then every refreshInterval (30 000 ms).
                // Changing refreshInterval later has no effect until the timer is recreated. Timer
                // rejects a period of zero or less, so an interval under 1 refreshes only the first time.
                if (refreshInterval > 0) newTimer.scheduleAtFixedRate(ExchangeTimerTask(this@ExchangeViewModel), 100L, refreshInterval)
                else newTimer.schedule(ExchangeTimerTask(this@ExchangeViewModel), 100L)
                timer = newTimer
            }
            // The timer keeps running on its own; this coroutine is done
            cancel()
        }
    }

    fun stopTimer() {
        timer?.purge()
        timer?.cancel()
        currentJob.value?.cancel()

        // A cancelled java.util.Timer can't schedule again, so clearing it lets the next
        // setApiPath create a new one.
        timer = null
    }
}
