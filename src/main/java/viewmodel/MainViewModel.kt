package viewmodel

import androidx.lifecycle.ViewModel
import app.menu.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The main screen's view model: keeps the API token that the token refresh hands in, with the time
 * it was received.
 */
@HiltViewModel
class MainViewModel @Inject constructor() : ViewModel() {
    fun onTokenReceived(token: String) {
        val preferences = Prefs.getPreferences()
        Prefs.putPreference("accessToken", token, preferences)
        Prefs.putPreference("TOKEN_TIME_CACHE", System.currentTimeMillis(), preferences)
    }
}
