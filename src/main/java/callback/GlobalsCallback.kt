package callback

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import app.menu.GlobalsViewModel

/**
 * Receives the lifecycle events of the screen that observes the app-wide view model: each time the
 * screen resumes, its top bar becomes the one that the main scaffold shows.
 */
class GlobalsCallback(private val topBar: @Composable () -> Unit) {
    fun onLifecycleEvent(event: Lifecycle.Event, globalsVM: GlobalsViewModel) {
        if (event == Lifecycle.Event.ON_RESUME) {
            globalsVM.uiState.topBar.value = topBar
        }
    }
}
