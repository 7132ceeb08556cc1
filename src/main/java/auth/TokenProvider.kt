package auth

import app.menu.Prefs

/**
 * The token that the sport requests send: the access token that the live-token request stored.
 */
object TokenProvider {
    fun sportToken(): String = Prefs.getPreferences().getString("accessToken", "") ?: ""
}
