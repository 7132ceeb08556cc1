/*
 * Defines an app-level network API whose signatures omit the fixed values that AppApiImpl fills
 * in, such as content types, bundle ids, login credentials and most sport tokens. Callers supply
 * only what varies per request. It groups config, page, sport, service, financial, push and
 * location requests, and mirrors the Retrofit return types, so callers still check each Response
 * for success.
 */
package api

import com.brivotor.core.domain.model.AllConfigData
import com.brivotor.core.domain.model.CurrentMatches
import com.brivotor.core.domain.model.ExchangeData
import com.brivotor.core.domain.model.ExchangeGraphicsData
import com.brivotor.core.domain.model.FirstConfigData
import com.brivotor.core.domain.model.Fixture
import com.brivotor.core.domain.model.LastPublishDate
import com.brivotor.core.domain.model.LeftMenuData
import com.brivotor.core.domain.model.LiveToken
import com.brivotor.core.domain.model.NewsExternal
import com.brivotor.core.domain.model.NextMatchModel
import com.brivotor.core.domain.model.PageData
import com.brivotor.core.domain.model.PrayInfo
import com.brivotor.core.domain.model.Standings
import com.brivotor.core.domain.model.TeamPlayers
import com.brivotor.core.domain.model.UserCountry
import com.brivotor.core.domain.model.VideoContent
import com.brivotor.core.domain.model.VideoToken
import com.brivotor.core.domain.model.WeatherInfo
import retrofit2.Response

interface AppApi {
    /**
     * Takes no arguments because credentials and grant type are supplied by the implementation.
     */
    suspend fun login(): Response<LiveToken>
    suspend fun getFirstConfig(): Response<FirstConfigData>
    suspend fun getPage(apiPath: String): Response<PageData>
    suspend fun getPageById(apiPath: String, id: String): Response<PageData>
    suspend fun postPage(apiPath: String, fields: Map<String, String>): Response<PageData>
    suspend fun getAllConfig(apiPath: String): Response<AllConfigData>
    suspend fun getLastPublishDate(apiPath: String): Response<LastPublishDate>
    suspend fun getLeftMenu(apiPath: String): Response<LeftMenuData>
    suspend fun getVideoToken(authorization: String, url: String): Response<VideoToken>
    suspend fun getVideoContent(apiPath: String, id: String): Response<VideoContent>

    // Sport & Service
    suspend fun getCurrentMatches(tournamentId: Int?, lang: String): Response<CurrentMatches>
    /**
     * Like getCurrentMatches, takes no token; the implementation adds one.
     */
    suspend fun getFixture(tournamentId: Int?, lang: String): Response<Fixture>
    /**
     * Unlike getCurrentMatches and getFixture, the caller must pass the token here.
     */
    suspend fun getStandings(token: String, tournamentId: Int?, lang: String): Response<Standings>
    suspend fun getTeamPlayers(token: String, tournamentId: Int?, teamId: Int?): Response<TeamPlayers>
    /**
     * The token is again left to the implementation, so only the match id is given.
     */
    suspend fun getNextMatch(matchId: Int?): Response<NextMatchModel>
    suspend fun getPrayInfo(cityId: Int?, lang: String): Response<PrayInfo>
    suspend fun getWeatherInfo(cityId: Int?, take: Int?, lang: String): Response<WeatherInfo>
    /**
     * Takes only the form fields; the implementation fixes the route.
     */
    suspend fun getNewsExternal(fields: Map<String, String>): Response<NewsExternal>

    // Financial
    suspend fun getExchangeData(apiPath: String): Response<ExchangeData>
    suspend fun getExchangeGraphics(apiPath: String): Response<ExchangeGraphicsData>

    // Push
    suspend fun registerDeviceApns(appRef: String, did: String, tokenId: String, catids: String): Unit
    /**
     * Unlike registerDeviceApns, takes the dev flag but no category ids.
     */
    suspend fun registerDeviceApnsBasic(appRef: String, did: String, tokenId: String, isDev: Boolean?): Unit
    suspend fun sendPushOpened(appRef: String, did: String, tokenId: String, pid: Long?, isDev: Boolean?): Unit
    suspend fun sendPushReceived(appRef: String, did: String, tokenId: String, pid: Long?, isDev: Boolean?): Unit

    // Misc
    suspend fun getCityByIp(): Response<UserCountry>
    /**
     * Taking a LinkedHashMap means the query parameters go out in insertion order, since they
     * follow the map's iteration order.
     */
    suspend fun getPageWithQuery(apiPath: String, query: LinkedHashMap<String, String>): Response<PageData>
}
