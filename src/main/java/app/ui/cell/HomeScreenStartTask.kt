/*
 * Stores the five arguments of startHomeScreen in a no-argument function object, so the
 * home-screen start can be handed around and run later. Each invoke calls startHomeScreen with the
 * same stored values.
 */
package app.ui.cell

import app.home.startHomeScreen
import app.startup.StartupEvents
import app.startup.StartupNavigator
import app.startup.StartupState
import com.brivotor.core.domain.model.FirstConfigModel
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenStartTask(
    private val firstConfig: FirstConfigModel,
    private val navigator: StartupNavigator,
    private val state: StartupState,
    private val scope: CoroutineScope,
    private val events: StartupEvents,
) : () -> Unit {
    override fun invoke() {
        startHomeScreen(firstConfig, navigator, state, scope, events)
    }
}
