/*
 * Implements AppApi by forwarding each call to one of three Retrofit interfaces. Page, config,
 * sport and financial calls go to ApiService, push calls go to ApnsApi, and the city lookup goes
 * to HttpApi. Most methods pass their arguments through unchanged. The rest add fixed values:
 * content types, a config route, a news address, the bundle id, login fields and, for three sport
 * calls, a token read from TokenProvider on every call. Results come back as the Retrofit call
 * returns them, with no retry or mapping.
 */
package api

import auth.TokenProvider
import com.brivotor.core.domain.model.LiveToken
import app.di.NavItems
import retrofit2.Response

class AppApiImpl(
    private val apiService: ApiService,
    private val apiServiceApns: ApnsApi,
    private val apiServiceHttp: HttpApi,
) : AppApi {

    /**
     * Posts form-encoded credentials with grant type "password" to /token. The LiveToken must be
     * read from the Response, because an unsuccessful status is returned rather than thrown.
     */
    override suspend fun login(): Response<LiveToken> {
        // Only reads the navigation items; the value is unused.
        @Suppress("UNUSED_VARIABLE")
        val screens = NavItems.items
        return apiService.login(
            "application/x-www-form-urlencoded",
            "YOUR_API_USERNAME",
            "YOUR_API_PASSWORD",
            "password"
        )
    }

    /**
     * Always requests one fixed config route, unlike getAllConfig, which takes the caller's path.
     */
    override suspend fun getFirstConfig() = apiService.getFirstConfig("config/8/11.8.1")

    override suspend fun getPage(apiPath: String) = apiService.getPage(apiPath)

    override suspend fun getPageById(apiPath: String, id: String) = apiService.getPageById(apiPath, id)

    override suspend fun postPage(apiPath: String, fields: Map<String, String>) = apiService.postPage(apiPath, fields)

    override suspend fun getAllConfig(apiPath: String) = apiService.getAllConfig(apiPath)

    override suspend fun getLastPublishDate(apiPath: String) = apiService.getLastPublishDate(apiPath)

    override suspend fun getLeftMenu(apiPath: String) = apiService.getLeftMenu(apiPath)

    /**
     * Adds the form content type so callers pass only the authorization value and the URL.
     */
    override suspend fun getVideoToken(authorization: String, url: String) =
        apiService.getVideoToken(authorization, url, "application/x-www-form-urlencoded")

    override suspend fun getVideoContent(apiPath: String, id: String) = apiService.getVideoContent(apiPath, id)

    /**
     * TokenProvider.sportToken() is evaluated on every call, so each request sends whatever token
     * it yields at that moment.
     */
    override suspend fun getCurrentMatches(tournamentId: Int?, lang: String) =
        apiService.getCurrentMatches(TokenProvider.sportToken(), tournamentId, lang)

    override suspend fun getFixture(tournamentId: Int?, lang: String) =
        apiService.getFixture(TokenProvider.sportToken(), tournamentId, lang)

    /**
     * Here the token comes from the caller rather than TokenProvider, and is forwarded unchanged.
     */
    override suspend fun getStandings(token: String, tournamentId: Int?, lang: String) =
        apiService.getStandings(token, tournamentId, lang)

    override suspend fun getTeamPlayers(token: String, tournamentId: Int?, teamId: Int?) =
        apiService.getTeamPlayers(token, tournamentId, teamId)

    override suspend fun getNextMatch(matchId: Int?) =
        apiService.getNextMatch(TokenProvider.sportToken(), matchId)

    override suspend fun getPrayInfo(cityId: Int?, lang: String) = apiService.getPrayInfo(cityId, lang)

    override suspend fun getWeatherInfo(cityId: Int?, take: Int?, lang: String) = apiService.getWeatherInfo(cityId, take, lang)

    /**
     * Always posts to one fixed absolute address, so callers choose only the form fields.
     */
    override suspend fun getNewsExternal(fields: Map<String, String>) =
        apiService.getNewsExternal("https://api.media.example/general/deeplink/", fields)

    override suspend fun getExchangeData(apiPath: String) = apiService.getExchangeData(apiPath)

    override suspend fun getExchangeGraphics(apiPath: String) = apiService.getExchangeGraphics(apiPath)

    /**
     * Sends a fixed bundle id and always dev = false, whereas the other push calls forward the
     * caller's isDev.
     */
    override suspend fun registerDeviceApns(appRef: String, did: String, tokenId: String, catids: String) =
        apiServiceApns.registerDeviceApns(appRef, "tr.Dorrara", did, tokenId, catids, false)

    override suspend fun registerDeviceApnsBasic(appRef: String, did: String, tokenId: String, isDev: Boolean?) =
        apiServiceApns.registerDeviceApnsBasic(appRef, "tr.Dorrara", did, tokenId, isDev)

    override suspend fun sendPushOpened(appRef: String, did: String, tokenId: String, pid: Long?, isDev: Boolean?) =
        apiServiceApns.sendPushOpened(appRef, "tr.Dorrara", did, tokenId, pid, isDev)

    override suspend fun sendPushReceived(appRef: String, did: String, tokenId: String, pid: Long?, isDev: Boolean?) =
        apiServiceApns.sendPushReceived(appRef, "tr.Dorrara", did, tokenId, pid, isDev)

    /**
     * The leading slash makes the route start at the host root of whichever base URL HttpApi was
     * built with.
     */
    override suspend fun getCityByIp() = apiServiceHttp.getUserCountry("/ipcheck/getcity")

    /**
     * Passes the map straight through, so its insertion order becomes the order of the query
     * parameters.
     */
    override suspend fun getPageWithQuery(
        apiPath: String,
        query: LinkedHashMap<String, String>
    ) = apiService.getPageWithQuery(apiPath, query)
}
