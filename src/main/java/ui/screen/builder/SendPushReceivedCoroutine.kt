/*
 * Reports a received push through the repository's API helper with isDev false. Unlike its
 * siblings it implements suspend () -> Unit, so an instance can be passed wherever a suspend
 * lambda is expected.
 */
package ui.screen.builder

/**
 * Extracted coroutine body from NotificationViewModel.sendPushReceived.
 */
class SendPushReceivedCoroutine(
    private val viewModel: NotificationViewModel,
    private val token: String,
    private val title: String,
    private val body: String,
    private val timestamp: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            repo.apiHelper.sendPushReceived(
                token,
                title,
                body,
                timestamp,
                isDev = false
            )
        }
    }
}
