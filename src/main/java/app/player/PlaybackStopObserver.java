/*
 * Lifecycle observer that stops the shared PlaybackTracker when its owner stops. It holds no
 * state, so one instance can be attached to several owners.
 */
package app.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.menu.PlaybackTracker;

public final class PlaybackStopObserver implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only ON_STOP reaches PlaybackTracker.stop; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_STOP) {
            PlaybackTracker.INSTANCE.stop();
        }
    }
}
