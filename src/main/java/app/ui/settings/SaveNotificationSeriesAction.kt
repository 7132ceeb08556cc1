/*
 * Stores the current value of isActiveState under NOTIFICATION_SERIES_IS_ACTIVE in the app's
 * shared preferences.
 */
package app.ui.settings

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.menu.Prefs

suspend fun saveNotificationSeriesAction(
    isActiveState: MutableState<Boolean>
) {
    val preferences: SharedPreferences = Prefs.getPreferences()
    Prefs.putPreference("NOTIFICATION_SERIES_IS_ACTIVE", isActiveState.value, preferences)
}
