package splash

import ui.screen.builder.CheckFromIpViewModel

/**
 * Suspend block that starts the IP check on the GDPR view model.
 */
internal class StartHomeScreenContinuation(
    private val gdprViewModel: CheckFromIpViewModel,
) {
    suspend operator fun invoke() {
        // PushIntentHandler launches this on Dispatchers.IO while
        // IS_PRAY_TIME_CITY_IP_CHECK_NEEDED is true, which is its default.
        gdprViewModel.checkFromIp(true)
    }
}
