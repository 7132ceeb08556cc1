/*
 * Sends a device registration through the repository's API helper, passing the four constructor
 * strings in order; nothing is returned or stored.
 */
package ui.screen.builder

/**
 * Extracted coroutine body from NotificationViewModel.registerSeriesNotification.
 */
class RegisterSeriesNotificationCoroutine(
    private val viewModel: NotificationViewModel,
    private val token: String,
    private val title: String,
    private val message: String,
    private val type: String
) {
    suspend operator fun invoke() {
        with(viewModel) {
            repo.apiHelper.registerDeviceApns(
                token,
                title,
                message,
                type
            )
        }
    }
}
