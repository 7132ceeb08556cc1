/*
 * Shared state for orientation tracking: the Context checked for an Activity, the last reported
 * orientation and the listener to notify. When the lifecycle callback b_ runs, the tracker is
 * disabled.
 */
package app.playback.metrics;

import android.content.Context;

import player.OrientationListener;

public final class OrientationSession implements com.jwplayer.lifecycle.d_2 {
    public Context context;
    public OrientationTracker orientationTracker;
    public OrientationListener listener;
    public int orientation;

    @Override
    public final void b_() {
        orientationTracker.disable();
    }
}
