package app.repository

import android.net.Uri
import app.menu.Result
import app.ui.skeleton.LogEntry
import com.brivotor.core.domain.model.CurrentMatches
import com.brivotor.core.domain.model.ExchangeData
import com.brivotor.core.domain.model.ExchangeGraphicsData
import com.brivotor.core.domain.model.Fixture
import com.brivotor.core.domain.model.NextMatchModel
import com.brivotor.core.domain.model.PageData
import com.brivotor.core.domain.model.PrayInfo
import com.brivotor.core.domain.model.Standings
import com.brivotor.core.domain.model.WeatherInfo
import com.brivotor.core.util.PlaybackUiState
import api.AppApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class MainRepository(val apiHelper: AppApi) {
    /** Emits one Result with the first config, as [FetchFirstConfig] fetches it. */
    fun fetchFirstConfig(): Flow<Result<Any>> = flow(FetchFirstConfig(this))

    /** Emits one Result with the signed address of [videoId], as [GetVideoTokenCoroutine] fetches it. */
    fun getVideoToken(bearerToken: String, videoId: String?) = GetVideoTokenCoroutine(this, videoId ?: "", bearerToken).run()

    /** Emits one Result with the weather of [cityId], as [fetchWeatherInfo] fetches it. */
    fun getWeather(cityId: Int?, take: Int?, lang: String): Flow<Result<WeatherInfo>> = fetchWeatherInfo(cityId, take, lang)

    /** Emits one Result with the prayer times of [cityId], as [FetchPrayInfoFlow] fetches them. */
    fun getPrayTime(cityId: Int?, lang: String): Flow<Result<PrayInfo>> = flow { FetchPrayInfoFlow(this@MainRepository, cityId, lang)(this) }

    /** Emits one Result with the exchange rates at [apiPath], as [FetchExchange] fetches them. */
    fun getExchange(apiPath: String): Flow<Result<ExchangeData>> = flow(FetchExchange(this, apiPath))

    /** Emits one Result with the history of [exchangeId], as [FetchExchangeGraphics] fetches it. */
    fun fetchExchangeGraphics(exchangeId: String): Flow<Result<ExchangeGraphicsData>> = flow(FetchExchangeGraphics(this, exchangeId))

    /** Emits one Result with the fixture of [tournamentId], as [FetchFixtureFlow] fetches it. */
    fun fetchFixture(tournamentId: Int?, swop: String): Flow<Result<Fixture>> = FetchFixtureFlow(this, tournamentId, swop).build()

    /** Emits one Result with the standings of [tournamentId], as [fetchStandings] fetches them with the sport [token]. */
    fun fetchStandings(tournamentId: Int?, token: String?, swop: String): Flow<Result<Standings>> =
        fetchStandings(sport = token.orEmpty(), seasonId = tournamentId, language = swop)

    /** Emits one Result with the next match of [matchId], as [FetchNextMatchFlow] fetches it. */
    fun getNextMatchFlow(matchId: Int?): Flow<Result<NextMatchModel>> = FetchNextMatchFlow(this, matchId).build()

    /** Emits one Result with the last publish date at [url], as [LastPublishDateFlow] fetches it. */
    fun getLastPublishDate(url: String): Flow<Result<*>> = flow { LastPublishDateFlow(this, url) }

    /** Emits one Result with the page [contentId] at [contentType], as [FetchDetailData] fetches it. */
    fun fetchDetailData(contentType: String, contentId: String): Flow<Result<PageData>> = flow(FetchDetailData(this, contentType, contentId))

    /**
     * Emits one Result with the matches being played now in [tournamentId]. HTTP failures and
     * exceptions become Result.Error, as in the other requests.
     */
    fun fetchMatches(tournamentId: Int?, swop: String): Flow<Result<CurrentMatches>> = flow {
        val result = try {
            val response = withContext(Dispatchers.IO) { apiHelper.getCurrentMatches(tournamentId, swop) }
            val url = response.raw().request.url.toString()
            PlaybackUiState.tracks.add(LogEntry(url, url))
            val body = response.body()
            if (response.raw().isSuccessful && body != null) Result.Success(body)
            else Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { ErrorEmitCoroutine(e) }
            Result.Error("message ${e.message}")
        }
        emit(result)
    }

    /**
     * Emits one Result per collection, or nothing at all when url is null. HTTP failures and
     * exceptions become Result.Error instead of being thrown.
     */
    fun fetchPageData(url: String?): Flow<Result<PageData>> = flow {
        if (url != null) {
            // A URL with a query string is sent as path plus query parameters
            val parsedUrl = if (url.contains("?")) Uri.parse(url) else null
            // Repeated keys collapse in the name set, so each parameter keeps only its first
            // value. For example, "news/list?id=5&id=7&p=" gives path "news/list" and {id=5,
            // p=""}.
            val query = parsedUrl?.let { uri ->
                val parameterNames = uri.queryParameterNames
                parameterNames.associateWith { key ->
                    uri.getQueryParameter(key) ?: ""
                }
            }
            // Scheme and host are dropped here, so only the path is sent with the query map.
            val path = parsedUrl?.path ?: ""
            emit(
                try {
                    val response =
                        if (query != null) {
                            withContext(Dispatchers.IO) {
                                apiHelper.getPageWithQuery(path, LinkedHashMap(query))
                            }
                        } else {
                            withContext(Dispatchers.IO) { apiHelper.getPage(url) }
                        }
                    // Every completed response is logged before its status is checked, so failed
                    // requests are recorded too.
                    PlaybackUiState.tracks.add(
                        LogEntry(
                            response.raw().request.url.toString(),
                            response.raw().request.url.toString()
                        )
                    )

                    // A successful status with a null body is still reported as an error.
                    if (!response.raw().isSuccessful || response.body() == null) {
                        Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
                    } else {
                        Result.Success(response.body()!!)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { e.printStackTrace() }
                    Result.Error("message ${e.message}")
                }
            )
        }
    }.flowOn(Dispatchers.IO)
}
