package app.home.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.repository.MainRepository
import com.brivotor.core.domain.model.InfoBar
import app.request.RequestBaseViewModel

class ExchangeViewModel(
    private val repo: MainRepository
) : RequestBaseViewModel<Any>() {

    /**
     * ExchangeDataCollector clears and refills this list in place rather than replacing it.
     */
    private val _exchanges = SnapshotStateList<InfoBar.Exchange>()
    val exchanges: SnapshotStateList<InfoBar.Exchange> get() = _exchanges

}
