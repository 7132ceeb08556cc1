/*
 * A lifecycle observer whose behaviour is picked by an integer kind, with state cast to the type
 * that kind expects. Kind 0 syncs a PrayTimeViewModel's cityId with the saved preference on
 * resume. Kind 1 tears down the observers registered for an owner when that owner is destroyed.
 * Kind 2 restarts reel autoplay on resume, and any other kind forwards every event to a lambda
 * held in a MutableState. A state of the wrong type throws ClassCastException when its cast runs.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.home.viewmodel.PrayTimeViewModel
import app.lifecycle.ObserverHolder
import app.menu.Prefs
import app.player.JwPlayerViewModel
import kotlinx.coroutines.launch

class ObserverCallback(val state: Any, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val viewModel = state as PrayTimeViewModel
                    // The saved id defaults to 34 when none is stored, and setCityId runs only if
                    // it differs, so an unchanged preference causes no update.
                    if (viewModel.cityId.intValue != Prefs.getPreferences().getInt("PRAY_TIME_CITY_ID", 34))
                        viewModel.setCityId(Prefs.getPreferences().getInt("PRAY_TIME_CITY_ID", 34))
                }
            }

            1 -> {
                val host = state as ObserverHolder
                // host.lock is taken on every event, so other code locking it never sees the
                // observers map mid-change.
                synchronized(host.lock) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        val entries = host.observers[source]
                        entries?.forEach { entry ->
                            synchronized(entry.lock) {
                                // Each entry is disposed under its own lock before recycling. The
                                // owner's key is removed after the loop, so no list stays mapped
                                // to a destroyed owner.
                                entry.dispose(true)
                            }
                            host.recycler.recycle(entry)
                        }
                        host.observers.remove(source)
                    }
                }
            }

            2 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val viewModel = state as JwPlayerViewModel
                    if (viewModel.reelsList.value.isNotEmpty() && !viewModel.autoPlayDisabled) {
                        // This runs only when reels exist and autoplay is allowed. autoPlay is
                        // cleared before LifecycleObserverCollector runs in the view model's
                        // scope.
                        viewModel.autoPlay.value = false
                        viewModel.viewModelScope.launch {
                            app.player.LifecycleObserverCollector()
                        }
                    }
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val holder = state as MutableState<(LifecycleOwner, Lifecycle.Event) -> Unit>
                // Calls whatever lambda the state holds when the event arrives, so replacing
                // holder.value changes the handler without re-registering.
                holder.value(source, event)
            }
        }
    }
}
