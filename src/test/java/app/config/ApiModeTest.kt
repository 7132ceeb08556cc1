/*
 * Checks how the stored APP_MODE preference picks the API base URL, and that a failing request in
 * a test mode is sent again against Prod, which then stays stored.
 */
package app.config

import app.di.AppModule
import app.menu.Prefs
import bt.j_2
import com.brivotor.core.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.startServer
import testing.stopServer

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ApiModeTest {
    private val server = startServer()

    @After
    fun stop() = stopServer(server)

    /**
     * The mode is written before the module is built, so the module built next sees it.
     */
    private fun newModule(mode: String): AppModule {
        Prefs.putPreference("APP_MODE", mode, Prefs.getPreferences())
        return AppModule(j_2(App.instance))
    }

    @Test
    fun appModeChoosesTheBaseUrl() {
        val base = "https://api.newsportal.example/"
        // Only Staging, QA and Test add a path segment; Prod and the unknown Other keep the bare
        // base.
        val expected = mapOf("Staging" to "${base}staging/", "QA" to "${base}qa/", "Test" to "${base}test/", "Prod" to base, "Other" to base)
        for ((mode, url) in expected) {
            assertEquals(mode, url, newModule(mode).retrofit.get().baseUrl().toString())
        }
    }

    @Test
    fun failingTestModeRequestFallsBackToProdAndStaysThere() = runBlocking {
        val response = newModule("Staging").apiService.get().getFirstConfig("config/8/11.8.1")

        assertTrue(response.isSuccessful)
        // Two requests reach the server, the staging path and then the bare one, and the stored
        // mode ends as Prod.
        assertEquals(listOf("staging/config/8/11.8.1", "config/8/11.8.1"), server.requests().map { it.path })
        assertEquals("Prod", Prefs.getPreferences().getString("APP_MODE", ""))
    }
}
