/*
 * Runs the exchange, weather, prayer time and live score view models against the local test server
 * and checks the state they fill. Each view model is built on a MainRepository from an AppModule
 * and given a NetworkHelper, then the test polls until its state arrives and reads back values and
 * the request parameters the server logged. Prefs is shared, so a city or tournament stored by one
 * view model is what the next one fetches. The last test serves a changed Home page and reads the
 * texts of a full MainActivity.
 */
package app.home.viewmodel

import apiserver.ApiServer
import app.di.AppModule
import app.menu.NetworkHelper
import app.menu.Prefs
import app.repository.MainRepository
import bt.j_2
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import testing.await
import testing.settleUntil
import testing.startServer
import testing.stopServer
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class InfoWidgetsTest {
    private val server = startServer()
    private lateinit var module: AppModule
    private lateinit var repo: MainRepository

    @Before
    fun pointAtServer() {
        // A fresh module and repository for each test, built on the running App.
        module = AppModule(j_2(App.instance))
        repo = module.DataSource.get()
    }

    @After
    fun stop() = stopServer(server)

    /**
     * Polls every 20 ms, in place of await's own timing defaults.
     */
    private fun waitFor(condition: () -> Boolean) = await(sleepMillis = 20, idleMillis = 0, done = condition)

    /**
     * Sets a NetworkHelper on the view model and returns that same view model, so it can be
     * chained after the constructor.
     */
    private fun <T : app.request.RequestBaseViewModel<*>> T.online() = apply { networkHelper = NetworkHelper(App.instance) }

    @Test
    fun exchangeRatesFillTheList() {
        val viewModel = ExchangeViewModel(repo).online()
        viewModel.apiPath = "v2/link/exchange"

        // The refresh only starts the request; the list fills later, hence the poll below.
        ExchangeRefreshAction(viewModel).run()

        waitFor { viewModel.exchanges.isNotEmpty() }
        // The list keeps the server's order, three currencies then GOLD, and the first rate's
        // value is the text 32,41.
        assertEquals(listOf("USD", "EUR", "GBP", "GOLD"), viewModel.exchanges.map { it.name })
        assertEquals("32,41", viewModel.exchanges[0].value)
    }

    @Test
    fun pickedCityIsFetchedAndStillTheOneFetchedAfterARestart() {
        val picked = PrayTimeViewModel(repo).online()
        // The first answer (the default city) is in before the pick, so it can't store its city after it.
        waitFor { picked.prayInfo.value != null }
        // A weather view model on city 6 and the prayer pick of city 6 run together; the wait
        // covers both the stored PRAY_TIME_CITY_ID and the weather's answer of Ankara.
        val first = WeatherViewModel(repo).online().apply { setCityId(6) }
        picked.selectCity(6)
        waitFor { Prefs.getPreferences().getInt("PRAY_TIME_CITY_ID", 0) == 6 && first.weather.value?.cityName == "Ankara" }

        // New view models stand for a restart: neither is given a city here, so the 6 they send
        // can only come from what was stored.
        val weather = WeatherViewModel(repo).online()
        weather.getWeather()
        val pray = PrayTimeViewModel(repo).online()

        waitFor { weather.weather.value?.cityName == "Ankara" && pray.prayInfo.value?.message == "Ankara" }
        assertEquals("6", server.requests("weather-info").last().params["cityId"])
        assertEquals("6", server.requests("pray-info").last().params["cityId"])
    }

    @Test
    fun choosingAnotherTournamentReloadsItsFixtureAtTheCurrentWeek() {
        val viewModel = LiveScoreViewModel(repo, module.defaultPort.get()).online()
        viewModel.fixtureRefreshEnabled = true

        viewModel.onTournamentChanged(52)
        waitFor { viewModel.fixtureData.value?.tournament?.id == 52 && viewModel.fixtureWeek() != null }
        // For tournament 52 the served fixture is at week 2.
        assertEquals("2", viewModel.fixtureWeek())

        viewModel.onTournamentChanged(53)
        waitFor { viewModel.fixtureData.value?.tournament?.id == 53 }
        // After the switch to 53 the fixture request names it and TOURNAMENT_ID holds 53, so the
        // choice outlives the view model.
        assertEquals("53", server.requests("sport/fixture").last().params["tournamentId"])
        assertEquals(53, Prefs.getPreferences().getInt("TOURNAMENT_ID", 0))
    }

    @Test
    fun aPeriodOfFiveExchangesShowsFiveBars() {
        // Parses a page's JSON from the files under ApiServer.DEFAULT_DATA.
        fun page(name: String) = JsonParser.parseString(File(ApiServer.DEFAULT_DATA, "v2/link/$name.json").readText()).asJsonObject
        // Markets' exchange periods, alone on Home, with a fifth rate in its daily period.
        val periods = page("category-markets").getAsJsonArray("data").first { it.asJsonObject.has("exchangePeriod") }
        // SILVER is appended to the first period's exchange list, so that period holds five rates.
        periods.asJsonObject.getAsJsonObject("exchangePeriod").getAsJsonArray("periods")[0].asJsonObject.getAsJsonArray("exchange")
            .add(JsonParser.parseString("""{"name": "SILVER", "value": 0.3, "direction": "up"}"""))
        // The body keeps Home's meta but holds only the periods item as its data.
        val body = JsonObject().apply { add("meta", page("home")["meta"]); add("data", JsonArray().apply { add(periods) }) }
        // The {{server}} placeholder is replaced with the server's URL so links in the page point
        // back at it.
        server.respond("v2/link/home", 200, body.toString().replace("{{server}}", server.url()))

        // A full MainActivity, taken through its lifecycle by setup, loads Home from the server
        // and draws it.
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        settleUntil { "SILVER" in texts(root) }
        // On failure the message lists every text that was found.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("USD", "EUR", "GBP", "GOLD", "SILVER")))
    }
}
