package ui.screen.builder

import app.repository.MainRepository
import app.request.RequestBaseViewModel

/**
 * Exposes repo so the notification coroutine classes can reach its apiHelper.
 */
class NotificationViewModel(
    val repo: MainRepository,
) : RequestBaseViewModel<Any>() {

}
