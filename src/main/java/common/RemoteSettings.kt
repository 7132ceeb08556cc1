package common

/**
 * Settings of the first config that the rest of the app reads after Splash has stored them.
 */
object RemoteSettings {
    var showExitButton = true
    var showInPixel = 100
    var interstitialCounter = 1
    var webviewStatsIsActive = true
    var sendManuelEvent = false
    var developmentPanelPassword = ""
    var errorLoggingIsActive = false
    var vMapIsActive = false
}
