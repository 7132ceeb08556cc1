/*
 * Stores a fetched live token in shared preferences, then publishes the result to the view model's
 * request state. When the response leaves the access token or expiry null, the cached value is
 * used instead. The expiry is kept in whole hours, and a fetch time stamp is written on every
 * call.
 */
package ui.screen.builder

import android.content.SharedPreferences
import app.menu.Result as ApiResult
import app.menu.DateFormats
import app.menu.Prefs
import com.brivotor.core.domain.model.LiveToken
import java.util.Date
import java.util.concurrent.TimeUnit

class LiveTokenFetchCoroutine(private val viewModel: LiveTokenViewModel) :
    suspend (ApiResult.Success<LiveToken>) -> Unit {
    override suspend fun invoke(result: ApiResult.Success<LiveToken>) {
        with(viewModel) {
            val cachedToken = Prefs.getPreferences().readPreference<String>("accessToken")
            Prefs.putPreference(
                "accessToken",
                if (result.data?.accessToken != null) result.data?.accessToken!! else cachedToken,
                Prefs.getPreferences()
            )
            // Because a default of 0 is passed, a missing key gives 0 here rather than -1. The
            // expiry in seconds plus one is truncated to hours: expiresIn 3600 becomes 3601 s,
            // which is stored as 1.
            val cachedExpiresIn = Prefs.getPreferences().readPreference("EXPIRED_HOUR_CACHE", 0)
            Prefs.putPreference(
                "EXPIRED_HOUR_CACHE",
                TimeUnit.SECONDS.toHours(
                    (if (result.data?.expiresIn != null) result.data?.expiresIn!!
                    else cachedExpiresIn).toLong() + 1
                ).toInt(),
                Prefs.getPreferences()
            )
            Prefs.putPreference("TOKEN_EXPIRED_CACHE", DateFormats.token.format(Date()), Prefs.getPreferences())
            // This is set last, so the stored values are already in place when observers see the
            // new state.
            requestState.value = result
        }
    }

}

// Reads a typed value; only String, Int, Boolean, Float and Long are supported.
private inline fun <reified T> SharedPreferences.readPreference(key: String, defaultValue: T? = null): T =
    when (T::class) {
        String::class -> getString(key, defaultValue as? String ?: "") as T
        Int::class -> getInt(key, defaultValue as? Int ?: -1) as T
        Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T
        Float::class -> getFloat(key, defaultValue as? Float ?: -1f) as T
        Long::class -> getLong(key, defaultValue as? Long ?: -1L) as T
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
