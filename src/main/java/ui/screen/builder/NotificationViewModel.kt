package ui.screen.builder

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repository.MainRepository
import app.request.RequestBaseViewModel

/**
 * Exposes repo so the notification coroutine classes can reach its apiHelper.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    val repo: MainRepository,
) : RequestBaseViewModel<Any>() {

}
