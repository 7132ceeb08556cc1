/*
 * Loads the first config as soon as the view model is created, running the repository flow on the
 * IO dispatcher and handing successful results to FirstConfigFetch, which fills firstConfigState.
 */
package ui.screen.builder

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.repository.MainRepository
import app.request.RequestBaseViewModel
import com.brivotor.core.domain.model.FirstConfigData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
internal class FirstConfigViewModel @Inject constructor(
    private val repo: MainRepository
) : RequestBaseViewModel<FirstConfigData>() {

    /**
     * Stays null until a response passes FirstConfigFetch's checks.
     */
    val firstConfigState: MutableState<FirstConfigData?> = mutableStateOf(null)

    init {
        fetchFirstConfig()
    }

    fun fetchFirstConfig() {
        createRequest(request = repo.fetchFirstConfig().flowOn(Dispatchers.IO), onSuccess = FirstConfigFetch(this))
    }

}
