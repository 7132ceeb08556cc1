/*
 * Listens for device orientation sensor events and forwards only real changes of the screen
 * orientation to the owning session's listener.
 */
package app.playback.metrics;

import app.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationTracker extends OrientationEventListener {
    public final OrientationSession owner;

    public OrientationTracker(OrientationSession session, Context context) {
        super(context, 3);
        this.owner = session;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        OrientationSession session = this.owner;
        Context ctx = session.context;
        if (ctx instanceof Activity) {
            int mapped = AppUtils.mapOrientation(AppUtils.getNaturalOrientation((Activity) ctx));
            if (mapped != session.orientation) {
                session.orientation = mapped;
                session.listener.onOrientationChanged(mapped);
            }
        }
    }
}
