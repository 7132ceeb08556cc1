/*
 * Reports an opened push through the repository's API helper with isDev fixed to false. It runs
 * only when invoked from a coroutine and returns nothing.
 */
package ui.screen.builder

/**
 * Extracted coroutine body from NotificationViewModel.sendOpenedPush.
 */
class SendOpenedPushCoroutine(
    private val viewModel: NotificationViewModel,
    private val token: String,
    private val title: String,
    private val body: String,
    private val timestamp: Long
) {
    suspend operator fun invoke() {
        with(viewModel) {
            repo.apiHelper.sendPushOpened(
                token,
                title,
                body,
                timestamp,
                isDev = false
            )
        }
    }
}
