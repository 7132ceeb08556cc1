package splash

import ui.screen.builder.FirstConfigViewModel

/**
 * Suspend block that asks the first-config view model to load its data again.
 */
internal class SplashNavigationContinuation(
    private val firstConfigViewModel: FirstConfigViewModel,
) {
    suspend operator fun invoke() {
        // This runs as the retry action of the error dialog in SplashContent.
        firstConfigViewModel.fetchFirstConfig()
    }
}
