/*
 * Registers a device through the basic registration call of the repository's API helper, always
 * with isDev false; the result is not kept.
 */
package ui.screen.builder

/**
 * Extracted coroutine body from NotificationViewModel.registerToken.
 */
class RegisterTokenCoroutine(
    private val viewModel: NotificationViewModel,
    private val token: String,
    private val language: String,
    private val appId: String
) {
    suspend operator fun invoke() {
        with(viewModel) {
            repo.apiHelper.registerDeviceApnsBasic(
                token,
                language,
                appId,
                isDev = false
            )
        }
    }
}
