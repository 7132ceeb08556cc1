package workers

import api.AppApi
import app.di.AppEntryPoint
import com.brivotor.core.App
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import java.io.IOException

/**
 * Fetches a new API token off the main thread and hands its access token to onToken. A failed
 * request or a reply without a token hands nothing on, so the token stays expired.
 */
class TokenRefreshThread(
    private val app: App,
    private val onToken: (String) -> Unit,
) : Thread("TokenRefreshThread") {

    override fun run() {
        val api: AppApi = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).appApi()
        val token = try {
            runBlocking { api.login() }.body()?.accessToken
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        if (token != null) onToken(token)
    }
}
