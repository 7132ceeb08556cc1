package app.menu

import androidx.compose.runtime.MutableState
import com.brivotor.core.domain.model.IntroNotificationModel

/** A series of the notification settings: whether it is chosen, and the series. */
data class NotificationItem(
    val checked: MutableState<Boolean>,
    val model: IntroNotificationModel,
)
