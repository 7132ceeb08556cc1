package notification

import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries notifications that arrive while the app is in the foreground to the screens that collect them. */
object NotificationEventBus {
    val notifications = MutableSharedFlow<NotificationEmit>()
}
