/*
 * Turns the first-config request state into startup actions. Loading and Idle do nothing. Success
 * copies settings into App and RemoteSettings, then either shows the update popup or starts the
 * home screen directly. Error shows a message whose retry action fetches the first config again.
 */
package splash

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.brivotor.core.App
import com.brivotor.core.domain.model.CheckVersion
import com.brivotor.core.domain.model.FirstConfigData
import com.brivotor.core.util.getPackageInfo2
import app.menu.Prefs
import common.RemoteSettings
import app.menu.Result
import app.ui.error.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.update.showUpdatePopup
import ui.screen.builder.CheckFromIpViewModel
import ui.screen.builder.FirstConfigViewModel
import ui.screen.builder.NotificationViewModel
import ui.screen.builder.PageViewModel

/**
 * Reacts to the first-config request: applies the loaded settings, shows the update
 * popup when a newer version is required, otherwise starts the home screen; on error
 * shows a retry.
 */
@Composable
internal fun SplashContent(
    splashViewModel: FirstConfigViewModel,
    scope: CoroutineScope,
    viewModel: PageViewModel,
    notifyViewModel: NotificationViewModel,
    gdprViewModel: CheckFromIpViewModel,
) {
    // collectAsState makes this function recompose each time requestState emits, so the when below
    // is evaluated again for each new state.
    val result = splashViewModel.requestState.collectAsState().value
    when (result) {
        is Result.Loading -> { }
        is Result.Idle -> { }
        is Result.Success -> {
            // A null result or null inner data leaves the screen unchanged with no navigation.
            val firstConfigData = (result.data as FirstConfigData?)?.data
            if (firstConfigData != null) {
                val app = App.instance
                app.firstConfig = firstConfigData
                // This line reads firstConfigData while the next lines read app.firstConfig, which
                // was just set to the same object, so all the values come from one config.
                RemoteSettings.showExitButton = firstConfigData.settings.ads.sticky.showExitButton
                RemoteSettings.showInPixel = app.firstConfig.settings.ads.sticky.showInPixel
                RemoteSettings.interstitialCounter = app.firstConfig.settings.ads.interstitial.counter
                RemoteSettings.webviewStatsIsActive = app.firstConfig.settings.stats.webviewStatsIsActive
                RemoteSettings.sendManuelEvent = app.firstConfig.settings.stats.sendManuelEvent
                RemoteSettings.developmentPanelPassword = app.firstConfig.settings.developmentPanel.password
                RemoteSettings.errorLoggingIsActive = app.firstConfig.settings.errorLogging.isActive
                RemoteSettings.vMapIsActive = app.firstConfig.settings.ads.vMapIsActive

                val checkVersionHms = firstConfigData.settings.checkVersionHms
                // Read but not used; only the HMS version settings are checked.
                firstConfigData.settings.checkVersion
                val minSdk = checkVersionHms.minSdk
                val marketVersion = checkVersionHms.marketVersion
                val sdkInt = Build.VERSION.SDK_INT
                // longVersionCode exists only from API 28 (P) and is truncated to Int here. Older
                // devices use the deprecated versionCode.
                @Suppress("DEPRECATION")
                val currentVersionCode: Int =
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        getPackageInfo2().longVersionCode.toInt()
                    } else {
                        getPackageInfo2().versionCode
                    }
                // Example: installed 120, market 125, device SDK 30, minSdk 26 shows the popup.
                // The same build on SDK 24 skips the popup and goes straight home.
                if (currentVersionCode < marketVersion && sdkInt >= minSdk) {
                    // Keep a pending push link so it survives the update popup.
                    val external = App.activity.intent?.extras?.getString("external")
                    if (external != null) {
                        // PUSH_EXTERNAL is the key PushIntentHandler falls back to when the bundle
                        // has no "external" value.
                        Prefs.putPreference("PUSH_EXTERNAL", external, Prefs.getPreferences())
                    }
                    showUpdatePopup(
                        CheckVersion(
                            isForce = checkVersionHms.isForce,
                            title = checkVersionHms.title,
                            message = checkVersionHms.message,
                            whatsNew = checkVersionHms.whatsNew,
                        ),
                    ) {
                        // Starting the home screen is handed to showUpdatePopup as its callback
                        // instead of being called right away.
                        startHomeScreen(firstConfigData, viewModel, notifyViewModel, scope, gdprViewModel)
                    }
                } else {
                    startHomeScreen(firstConfigData, viewModel, notifyViewModel, scope, gdprViewModel)
                }
            }
        }
        is Result.Error -> {
            // The retry launches in the composition scope. A new requestState emission from
            // fetchFirstConfig recomposes this function.
            showError(result.message) {
                scope.launch {
                    SplashNavigationContinuation(splashViewModel)()
                }
            }
        }
    }
}
