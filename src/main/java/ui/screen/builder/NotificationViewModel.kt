/*
 * Exposes notification calls as suspend functions. Each builds a one-shot coroutine object with
 * this view model and runs it at once, so callers must already be in a coroutine.
 */
package ui.screen.builder

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repository.MainRepository
import app.request.RequestBaseViewModel

@HiltViewModel
class NotificationViewModel @Inject constructor(
    val repo: MainRepository,
) : RequestBaseViewModel<Any>() {

    suspend fun registerToken(appRef: String, deviceId: String, token: String) =
        RegisterTokenCoroutine(this, appRef, deviceId, token)()

    suspend fun registerSeriesNotification(appRef: String, deviceId: String, token: String, ids: String) =
        RegisterSeriesNotificationCoroutine(this, appRef, deviceId, token, ids)()

    /**
     * A null pushId is sent as an empty string.
     */
    suspend fun sendOpenedPush(appRef: String, deviceId: String, pushId: String?, time: Long) =
        SendOpenedPushCoroutine(this, appRef, deviceId, pushId.orEmpty(), time)()
}
