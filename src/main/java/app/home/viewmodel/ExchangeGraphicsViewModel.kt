/*
 * Keeps the exchange graphics list as Compose snapshot state, together with the exchange id, an
 * update interval and a Timer. stopTimer and onCleared both purge and cancel the timer and cancel
 * any running request job.
 */
package app.home.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.repository.MainRepository
import com.brivotor.core.domain.model.ExchangeGraphics
import java.util.Timer
import app.request.RequestBaseViewModel

class ExchangeGraphicsViewModel(
    val repo: MainRepository
) : RequestBaseViewModel<Any>() {

    var timer: Timer? = null
    private val _exchangeGraphicsList = SnapshotStateList<ExchangeGraphics>()
    val exchangeGraphicsList: SnapshotStateList<ExchangeGraphics> = _exchangeGraphicsList
    var updateInterval: Long = 30_000
    var exchangeId: String = ""

    override fun onCleared() {
        super.onCleared()
        timer?.purge()
        timer?.cancel()
        currentJob.value?.cancel()
    }

    fun stopTimer() {
        timer?.purge()
        timer?.cancel()
        currentJob.value?.cancel()
        // A cancelled Timer can't accept new tasks, so stopTimer drops the reference, while
        // onCleared leaves it set.
        timer = null
    }
}
