/*
 * Rewrites each outgoing request so percent-encoded ?, & and = become literal characters, then
 * sends it. When the stored APP_MODE is not Prod, a failed or non-200 call, or any exception,
 * leads to one retry against the production url. toProductionRequest builds that production
 * request and also writes Prod into the brand's preferences, so later requests run in Prod mode.
 * In Prod mode an exception leads to resending the original, unnormalized request.
 */
package app.config

import app.config2.getBrand
import app.menu.Prefs
import com.brivotor.core.App
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import android.content.Context

class ApiModeInterceptor : Interceptor {

    companion object {

        /** Switches the app back to Prod and strips the test environment from the request's url. */
        @JvmStatic
        fun Request.toProductionRequest(): Request {

            // Written before the url is rebuilt, so the mode switch sticks even if toHttpUrl then
            // throws on the rebuilt string.
            Prefs.putPreference("APP_MODE", "Prod", Prefs.getPreferences())

            // Removes every whole /qa, /test or /staging path segment, e.g. host/staging/news becomes
            // host/news.
            val stripped: String = Regex("(?<!/)/(qa|test|staging)(?=[/?#]|$)").replace(this.url.toString(), "")

            // Restores query syntax before parsing, e.g. host/news%3Fid%3D5 becomes
            // host/news?id=5.
            val decoded: String = stripped.replace("%3F", "?")

                .replace("%26", "&")

                .replace("%3D", "=")

            val productionUrl = decoded.toHttpUrl()

            val requestBuilder = this.newBuilder()

            requestBuilder.url(productionUrl)

            return requestBuilder.build()

        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // Read from the same sp_ plus brand-name file that Prefs uses; an unset APP_MODE counts as
        // Prod.
        val mode = App.instance.getSharedPreferences("sp_${getBrand().name}", Context.MODE_PRIVATE).getString("APP_MODE", "Prod")
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")

        try {

            val url: String = request.url.toString()

            val normalized: String = url.replace("%3F", "?")

                .replace("%26", "&")

                .replace("%3D", "=")

            val normalizedUrl = normalized.toHttpUrl()

            val requestBuilder = request.newBuilder()

            requestBuilder.url(normalizedUrl)

            val response = chain.proceed(requestBuilder.build())

            /** If response fails and we're not in Prod,
             * fallback to the production URL.
             */

            if (mode != "Prod" && (!response.isSuccessful || response.code != 200)) {

                // The failed response is closed before the retry so its body and connection are
                // not left open.
                response.close()

                return chain.proceed(request.toProductionRequest())

            }

            return response

        } catch (e: Exception){

            // Any exception from normalizing, parsing or proceeding lands here.
            if (mode != "Prod") {

                return chain.proceed(request.toProductionRequest())

            } else {

                return chain.proceed(request)

            }

        }

    }
}
