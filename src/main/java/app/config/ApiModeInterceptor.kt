package app.config

import app.config2.getBrand
import app.menu.Prefs
import com.brivotor.core.App
import java.io.IOException

class ApiModeInterceptor : rv.u_2 {

    companion object {

        /** Switches the app back to Prod and strips the test environment from the request's url. */
        @JvmStatic
        fun rv.z_2.toProductionRequest(): rv.z_2 {

            // Persists Prod, so after one fallback every later request also runs in Prod mode.
            Prefs.putPreference("APP_MODE", "Prod", Prefs.getPreferences())

            // Removes every whole /qa, /test or /staging path segment, e.g. host/staging/news becomes
            // host/news.
            val stripped: String = Regex("(?<!/)/(qa|test|staging)(?=[/?#]|$)").replace(this.a.i, "")

            // Turns encoded ?, & and = back into literal separators, e.g. list%3Fid%3D5 becomes
            // list?id=5.
            val decoded: String = stripped.replace("%3F", "?")

                .replace("%26", "&")

                .replace("%3D", "=")

            val urlBuilder = rv.t_2.a_2()

            urlBuilder.f(decoded, null)

            val requestBuilder = this.c()

            requestBuilder.a = urlBuilder.c()

            return rv.z_2(requestBuilder)

        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: rv.u_2.a_2): rv.g0_2 {

        val f = chain as wv.f_2

        val request = f.e

        val mode = App.instance.getSharedPreferences("sp_${getBrand().name}", 0).getString("APP_MODE", "Prod")
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")

        try {

            val url: String = request.a.i

            val normalized: String = url.replace("%3F", "?")

                .replace("%26", "&")

                .replace("%3D", "=")

            val urlBuilder = rv.t_2.a_2()

            urlBuilder.f(normalized, null)

            val requestBuilder = request.c()

            requestBuilder.a = urlBuilder.c()

            val response2 = f.b(rv.z_2(requestBuilder))

            /** If response fails and we're not in Prod,
             * fallback to the production URL.
             */

            if (mode != "Prod" && (!response2.q || response2.e != 200)) {

                // Closed before retrying so the failed response's body is released.
                response2.close()

                return f.b(request.toProductionRequest())

            }

            return response2

        } catch (response1: Exception){

            // Any exception in non-Prod retries against production; in Prod the original,
            // unnormalized request is sent again.
            if (mode != "Prod") {

                return f.b(request.toProductionRequest())

            } else {

                return f.b(request)

            }

        }

    }
}
