package common

/**
 * Analytics switches of the left-menu response, stored by Splash.
 */
object AnalyticsSettings {
    var gemiusActive = false
    var gemiusId = ""
    var firebaseActive = false
    var firebaseEventKey = "test"
}
