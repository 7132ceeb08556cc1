/*
 * Declares the Retrofit endpoints the app calls over HTTP. Each is a suspend function returning
 * the decoded body wrapped in a Response, so a non-2xx status comes back as an unsuccessful
 * Response rather than an exception. Config, page, video content, news and exchange calls take
 * their whole route as an unencoded path argument. The caller picks the endpoint, and the return
 * type fixes how the reply is decoded. Token, sport, prayer and weather calls use fixed routes and
 * send form-encoded fields.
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
import com.brivotor.core.domain.model.VideoContent
import com.brivotor.core.domain.model.VideoToken
import com.brivotor.core.domain.model.WeatherInfo
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    // ── Auth & Config ─────────────────────────────────────────────

    @FormUrlEncoded
    @POST("/token")
    suspend fun login(
        @Header("Content-Type") contentType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String
    ): Response<LiveToken>

    /**
     * With encoded = true the argument is inserted as written, so its slashes stay segment
     * separators instead of becoming %2F. For example, "config/8/11.8.1" yields three path
     * segments.
     */
    @GET("{apiPath}")
    suspend fun getFirstConfig(
        @Path("apiPath", encoded = true) path: String
    ): Response<FirstConfigData>

    @GET("{apiPath}")
    suspend fun getAllConfig(
        @Path("apiPath", encoded = true) path: String
    ): Response<AllConfigData>

    /**
     * Uses the same unencoded path scheme as getFirstConfig; among these GET calls only the
     * decoded body type differs.
     */
    @GET("{apiPath}")
    suspend fun getLastPublishDate(
        @Path("apiPath", encoded = true) path: String
    ): Response<LastPublishDate>

    @GET("{apiPath}")
    suspend fun getLeftMenu(
        @Path("apiPath", encoded = true) path: String
    ): Response<LeftMenuData>

    // ── Pages & Content ───────────────────────────────────────────

    @GET("{apiPath}")
    suspend fun getPage(
        @Path("apiPath", encoded = true) path: String
    ): Response<PageData>

    /**
     * Adds id as a query parameter, so path "pages/detail" with id "42" requests
     * pages/detail?id=42. The id is URL-encoded while the path is not.
     */
    @GET("{apiPath}")
    suspend fun getPageById(
        @Path("apiPath", encoded = true) path: String,
        @Query("id") id: String
    ): Response<PageData>

    /**
     * Each map entry becomes one query parameter, in the map's iteration order. Retrofit throws on
     * a null key or value, and an empty map adds no query string.
     */
    @GET("{apiPath}")
    suspend fun getPageWithQuery(
        @Path("apiPath", encoded = true) path: String,
        @QueryMap query: Map<String, String>
    ): Response<PageData>

    /**
     * Sends the map as a form-encoded body, so entries a to 1 and b to 2 post a=1&b=2 to the given
     * path.
     */
    @FormUrlEncoded
    @POST("{apiPath}")
    suspend fun postPage(
        @Path("apiPath", encoded = true) path: String,
        @FieldMap fields: Map<String, String>
    ): Response<PageData>

    @GET("{apiPath}")
    suspend fun getVideoContent(
        @Path("apiPath", encoded = true) path: String,
        @Query("id") id: String
    ): Response<VideoContent>

    // ── Sport & Service ───────────────────────────────────────────

    @FormUrlEncoded
    @POST("/videotoken")
    suspend fun getVideoToken(
        @Header("Authorization") authorization: String,
        @Field("Url") url: String,
        @Header("Content-Type") contentType: String
    ): Response<VideoToken>

    /**
     * Retrofit leaves out a form field whose value is null, so a null tournamentId posts only
     * Token and lang.
     */
    @FormUrlEncoded
    @POST("/sport/current-matches")
    suspend fun getCurrentMatches(
        @Field("Token") token: String,
        @Field("tournamentId") tournamentId: Int?,
        @Field("lang") lang: String
    ): Response<CurrentMatches>

    @FormUrlEncoded
    @POST("/sport/fixture")
    suspend fun getFixture(
        @Field("Token") token: String,
        @Field("tournamentId") tournamentId: Int?,
        @Field("lang") lang: String
    ): Response<Fixture>

    @FormUrlEncoded
    @POST("/sport/standings")
    suspend fun getStandings(
        @Field("Token") token: String,
        @Field("tournamentId") tournamentId: Int?,
        @Field("lang") lang: String
    ): Response<Standings>

    /**
     * This route has no leading slash, so it resolves under the base URL's path, while the routes
     * starting with "/" start from the host root.
     */
    @FormUrlEncoded
    @POST("sport/team")
    suspend fun getTeamPlayers(
        @Field("Token") token: String,
        @Field("tournamentId") tournamentId: Int?,
        @Field("teamId") teamId: Int?
    ): Response<TeamPlayers>

    /**
     * A null matchId is left out of the body, leaving only Token.
     */
    @FormUrlEncoded
    @POST("/sport/next-match")
    suspend fun getNextMatch(
        @Field("Token") token: String,
        @Field("matchId") matchId: Int?
    ): Response<NextMatchModel>

    @FormUrlEncoded
    @POST("/pray-info")
    suspend fun getPrayInfo(
        @Field("cityId") cityId: Int?,
        @Field("lang") lang: String
    ): Response<PrayInfo>

    /**
     * Both cityId and take are optional; each null one is omitted from the form body, while lang
     * is always sent.
     */
    @FormUrlEncoded
    @POST("/weather-info")
    suspend fun getWeatherInfo(
        @Field("cityId") cityId: Int?,
        @Field("take") take: Int?,
        @Field("lang") lang: String
    ): Response<WeatherInfo>

    /**
     * Works like postPage, with the params as form fields, but decodes the reply as NewsExternal.
     */
    @FormUrlEncoded
    @POST("{apiPath}")
    suspend fun getNewsExternal(
        @Path("apiPath", encoded = true) path: String,
        @FieldMap params: Map<String, String>
    ): Response<NewsExternal>

    // ── Market / Financial ────────────────────────────────────────

    @GET("{apiPath}")
    suspend fun getExchangeData(
        @Path("apiPath", encoded = true) path: String
    ): Response<ExchangeData>

    /**
     * Follows the unencoded path scheme of getExchangeData and decodes the reply as
     * ExchangeGraphicsData.
     */
    @GET("{apiPath}")
    suspend fun getExchangeGraphics(
        @Path("apiPath", encoded = true) path: String
    ): Response<ExchangeGraphicsData>
}
