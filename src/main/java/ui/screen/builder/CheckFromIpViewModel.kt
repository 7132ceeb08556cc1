/*
 * Fetches the user's country on the IO dispatcher and passes a successful result to
 * CheckFromIpSuspendLambda, which stores a city id or publishes the result.
 */
package ui.screen.builder

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.menu.Result
import app.repository.MainRepository
import app.repository.getCountryCode
import app.request.BaseViewModel
import com.brivotor.core.domain.model.UserCountry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class CheckFromIpViewModel @Inject constructor(
    private val repo: MainRepository
) : BaseViewModel<UserCountry>() {

    fun checkFromIp(isForPray: Boolean): MutableStateFlow<Result<*>> {
        createRequest(
            flow = repo.getCountryCode().flowOn(Dispatchers.IO),
            onSuccess = CheckFromIpSuspendLambda(isForPray, this)
        )
        // The same uiState flow returns at once, and the result reaches it later.
        return uiState
    }

}
