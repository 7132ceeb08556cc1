/*
 * Checks that a failing first-config request leaves FirstConfigViewModel in Result.Error and that
 * SplashNavigationContinuation's retry then loads the config. The view model is built from an
 * AppModule's data source and network helper. The server answers the config path with 500 until it
 * is reset, just before the retry.
 */
package splash

import app.di.AppModule
import app.menu.Result
import bt.j_2
import com.brivotor.core.App
import com.brivotor.core.domain.model.FirstConfigData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.screen.builder.FirstConfigViewModel
import testing.settleUntil
import testing.withServer

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FirstConfigRetryTest {

    @Test
    fun failedConfigIsAnErrorAndRetryLoadsIt() = withServer { server ->
        server.respond("config/8/11.8.1", 500, "{}")
        val module = AppModule(j_2(App.instance))
        val viewModel = FirstConfigViewModel(module.DataSource.get()).apply {
            networkHelper = module.AndroidDataView.get()
        }
        awaitState(viewModel) { it is Result.Error }

        // The reset comes before the retry, so the retried request no longer meets the 500 set
        // above.
        server.reset()
        runBlocking { SplashNavigationContinuation(viewModel)() }

        val state = awaitState(viewModel) { it is Result.Success }
        val config = ((state as Result.Success<*>).data as FirstConfigData).data
        // The loaded config must carry the all-config link.
        assertEquals("v2/link/all-config", config?.apiLinks?.allConfig)
    }

    private fun awaitState(viewModel: FirstConfigViewModel, reached: (Result<*>) -> Boolean): Result<*> {
        // settleUntil may stop on its time limit with the state still unmet, so the next line
        // asserts the predicate and puts the state in the message.
        settleUntil(sleepMillis = 20, idleMillis = 0) { reached(viewModel.requestState.value) }
        return viewModel.requestState.value.also { assertTrue("$it", reached(it)) }
    }
}
