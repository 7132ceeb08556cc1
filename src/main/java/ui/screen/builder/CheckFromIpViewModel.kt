package ui.screen.builder

import base.BaseViewModel
import com.brivotor.core.domain.model.UserCountry
import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import repository.CountryRepository

class CheckFromIpViewModel(
    private val repo: CountryRepository
) : BaseViewModel<UserCountry>() {

    /**
     * Returns state before the call completes; with isForPray true, success saves the city id and
     * leaves state unchanged.
     */
    fun checkFromIp(isForPray: Boolean): MutableStateFlow<Resource<UserCountry>> {
        call(
            flow = repo.getUserCountry().flowOn(Dispatchers.IO),
            onSuccess = CheckFromIpSuspendLambda(isForPray, this)
        )
        return state
    }

}
