package callback

import androidx.lifecycle.Lifecycle
import app.menu.GlobalsViewModel

/** Receives the lifecycle events of the screen that observes the app-wide view model. */
interface GlobalsCallback {
    fun onLifecycleEvent(event: Lifecycle.Event, globalsVM: GlobalsViewModel)
}
